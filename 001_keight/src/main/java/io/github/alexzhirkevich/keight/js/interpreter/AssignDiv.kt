/*
 * Stateless binary operator that passes both operands unchanged to the runtime's div, so the
 * runtime decides all value coercion and division rules.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object AssignDiv : suspend (ScriptRuntime, JsAny, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, left: JsAny, right: JsAny): JsAny {
        return runtime.div(left, right)
    }
}
