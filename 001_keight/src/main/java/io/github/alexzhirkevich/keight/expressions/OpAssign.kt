package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.VariableType
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.js

/**
 * `variableName = value`, a declaration when [type] is given. With [merge], a compound assignment
 * such as `+=`: the old value is merged with the new one.
 */
internal class OpAssign(
    val variableName: String,
    private val assignableValue: Expression,
    private val type: VariableType? = null,
    private val merge: (suspend (ScriptRuntime, JsAny, JsAny) -> JsAny)? = null,
) : Expression {
    override suspend fun invoke(runtime: ScriptRuntime): JsAny? {
        val value = assignableValue(runtime)
        val result = if (merge == null) value else
            merge.invoke(runtime, runtime.get(variableName.js) as JsAny, value as JsAny)
        runtime.set(variableName.js, result, type)
        return result
    }
}
