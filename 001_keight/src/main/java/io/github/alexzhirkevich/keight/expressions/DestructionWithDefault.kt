/*
 * Wraps a destructuring pattern so that a default expression can supply its value, handed to the
 * wrapped pattern as a lazy getter. When the context is an array position, the element at that
 * index is read here and passed on directly, with Undefined past the end of the list.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.Getter
import io.github.alexzhirkevich.keight.LazyGetter
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.VariableType
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.Undefined

internal class DestructionWithDefault(
    private val destruction: Destruction,
    private val context: DestructionContext?,
    var defaultValue: Expression
) : Destruction {
    override val variables: List<String>
        get() = destruction.variables

    override suspend fun destruct(
        obj: JsAny?,
        variableType: VariableType,
        runtime: ScriptRuntime,
        getter: Getter<*>?
    ) {
        if (context is DestructionContext.Array) {
            // In an array context, obj is treated as a list so the indexed element can be picked
            // before the wrapped pattern sees it.
            val arr = obj as List<JsAny?>

            // This default takes precedence over a getter from an outer pattern. The default
            // expression is only referenced here and is not evaluated at this point.
            destruction.destruct(
                when (val x = context.index) {
                    in arr.indices -> arr[x]
                    else -> Undefined
                },
                variableType,
                runtime,
                LazyGetter(defaultValue::invoke)
            )
        } else {
            // Other contexts pass obj unchanged and leave the lookup to the wrapped pattern, with
            // the default as its getter.
            destruction.destruct(
                obj = obj,
                variableType = variableType,
                runtime = runtime,
                getter = LazyGetter(defaultValue::invoke)
            )
        }
    }

}
