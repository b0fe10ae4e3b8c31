package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Getter
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.VariableType
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.Undefined
import io.github.alexzhirkevich.keight.js.js

/**
 * A destructuring pattern: binds the [variables] it names from a value. [getter] gives the value to
 * use where the source has none.
 */
internal interface Destruction {
    val variables: List<String>

    suspend fun destruct(obj: JsAny?, variableType: VariableType, runtime: ScriptRuntime, getter: Getter<*>?)
}

/** One variable: takes the value, or the getter's when the value is undefined. */
internal class VariableDestruction(private val name: String) : Destruction {
    override val variables: List<String> get() = listOf(name)

    override suspend fun destruct(obj: JsAny?, variableType: VariableType, runtime: ScriptRuntime, getter: Getter<*>?) {
        val value = if (obj == Undefined && getter != null) getter.get(runtime) as JsAny? else obj
        runtime.set(name.js, value, variableType)
    }
}

/** `{a, b: c}`: each property is picked by its key and handed to its pattern. */
internal class ObjectDestruction(private val properties: List<Pair<JsAny?, Destruction>>) : Destruction {
    override val variables: List<String> get() = properties.flatMap { it.second.variables }

    override suspend fun destruct(obj: JsAny?, variableType: VariableType, runtime: ScriptRuntime, getter: Getter<*>?) {
        for ((key, destruction) in properties) {
            val value = DestructionContext.Object.property(key, obj, runtime, getter)
            destruction.destruct(value, variableType, runtime, null)
        }
    }
}

/**
 * `[a, b]`: each element is picked by its index; an element with a default picks its own from the
 * whole array, or from the getter's when the array is undefined.
 */
internal class ArrayDestruction(private val elements: List<Destruction>) : Destruction {
    override val variables: List<String> get() = elements.flatMap { it.variables }

    override suspend fun destruct(obj: JsAny?, variableType: VariableType, runtime: ScriptRuntime, getter: Getter<*>?) {
        elements.forEachIndexed { i, destruction ->
            val value = if (destruction is DestructionWithDefault) {
                if (obj == Undefined && getter != null) getter.get(runtime) as JsAny? else obj
            }
            else DestructionContext.Array(i).property(null, obj, runtime, getter)
            destruction.destruct(value, variableType, runtime, null)
        }
    }
}
