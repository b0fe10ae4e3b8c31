/*
 * Stateless unary operator that hands its operand unchanged to the runtime's pos, which decides
 * coercion and the resulting value.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object UnaryPlus : suspend (ScriptRuntime, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, value: JsAny): JsAny {
        return runtime.pos(value)
    }
}
