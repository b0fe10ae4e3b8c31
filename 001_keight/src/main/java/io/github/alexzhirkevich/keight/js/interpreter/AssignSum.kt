/*
 * Stateless binary operator that passes both operands unchanged to the runtime's sum, so the
 * runtime decides all value coercion and addition rules.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object AssignSum : suspend (ScriptRuntime, JsAny, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, left: JsAny, right: JsAny): JsAny {
        return runtime.sum(left, right)
    }
}
