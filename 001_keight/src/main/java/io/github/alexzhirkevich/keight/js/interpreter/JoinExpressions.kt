package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.js

// Evaluates every expression in order and concatenates the results into one string
internal class JoinExpressions(
    val expressions :List<Expression>
) : suspend (ScriptRuntime) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime): JsAny {
        // Results are stringified with Kotlin toString, not runtime conversion; empty list gives
        // "".
        return expressions.map { it.invoke(runtime) }.joinToString("").js
    }
}
