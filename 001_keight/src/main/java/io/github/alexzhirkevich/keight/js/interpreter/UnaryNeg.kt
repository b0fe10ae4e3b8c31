/*
 * Stateless unary operator that hands its operand unchanged to the runtime's neg, which decides
 * coercion and the negated result.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object UnaryNeg : suspend (ScriptRuntime, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, value: JsAny): JsAny {
        return runtime.neg(value)
    }
}
