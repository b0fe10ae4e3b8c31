/*
 * Evaluates to the value it was built with, ignoring the runtime, on every call.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal class OpConstant(val value: JsAny?) : Expression {
    override suspend fun invoke(runtime: ScriptRuntime): JsAny? = value
}
