/*
 * Resolves one value for a destructuring pattern, either by property name from an object or by
 * index from a list. Both variants fall back to the value of an optional getter when the direct
 * source can't supply one.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Getter
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.Undefined

internal sealed interface DestructionContext {

    suspend fun property(
        name : JsAny?,
        obj : Any?,
        runtime: ScriptRuntime,
        getter: Getter<*>?
    ) : JsAny?

    object Object : DestructionContext{

        override suspend fun property(
            name: JsAny?,
            obj: Any?,
            runtime: ScriptRuntime,
            getter: Getter<*>?
        ): JsAny? {
            return when {
                obj is JsAny && name != null -> obj[name, runtime]
                // Recursing with a null getter allows only one fallback: if the getter's value
                // isn't a usable object either, the else branch throws.
                getter != null -> property(name, getter.get(runtime), runtime, null)
                else -> throw runtime.typeError("can't get properties of $obj")
            }
        }
    }
    class Array(val index : Int) : DestructionContext {
        override suspend fun property(
            name: JsAny?,
            obj: Any?,
            runtime: ScriptRuntime,
            getter: Getter<*>?
        ): JsAny? {
            // An index past the end yields Undefined, e.g. index 2 of a two-element list. Any
            // non-list value also yields Undefined, while null throws.
            var res = when (obj) {
                is List<*> -> obj.getOrElse(index) { Undefined } as JsAny?
                null -> throw runtime.typeError("null is not iterable")
                else -> Undefined
            }

            // Only an Undefined result consults the getter, so an explicit null element is kept.
            // The getter's value must also be a list, or Undefined is returned.
            if (res == Undefined && getter != null) {
                val v = getter.get(runtime)
                if (v !is List<*>) return Undefined
                res = v.getOrElse(index) { Undefined } as JsAny?
            }

            return res
        }
    }
}
