/*
 * Stateless expression that ignores the runtime it receives, evaluates nothing and returns
 * Undefined on every call.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.Undefined

internal object UndefinedExpression: suspend (ScriptRuntime) -> JsAny {
    override suspend fun invoke(runtime: ScriptRuntime): JsAny {
        return Undefined
    }
}
