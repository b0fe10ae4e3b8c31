/*
 * Evaluates the wrapped expression, turns the result into a number, converts it to a Long and
 * returns its bitwise complement.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.js

internal class BitwiseNot(
    val expr: Expression
) : suspend (ScriptRuntime) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime): JsAny {
        // Example: 5 becomes 5L, whose inv() is -6; -1 likewise gives 0.
        return runtime.toNumber(expr.invoke(runtime)).toLong().inv().js
    }
}
