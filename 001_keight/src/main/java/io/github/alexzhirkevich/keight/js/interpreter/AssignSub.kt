/*
 * Stateless binary operator that passes both operands unchanged to the runtime's sub, so the
 * runtime decides all value coercion and subtraction rules.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny

internal object AssignSub : suspend (ScriptRuntime, JsAny, JsAny) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime, left: JsAny, right: JsAny): JsAny {
        return runtime.sub(left, right)
    }
}
