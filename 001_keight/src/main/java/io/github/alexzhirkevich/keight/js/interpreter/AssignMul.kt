/*
 * Stateless binary operator that passes both operands unchanged to the runtime's mul, so the
 * runtime decides all value coercion and multiplication rules.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object AssignMul : suspend (ScriptRuntime, JsAny, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, left: JsAny, right: JsAny): JsAny {
        return runtime.mul(left, right)
    }
}
