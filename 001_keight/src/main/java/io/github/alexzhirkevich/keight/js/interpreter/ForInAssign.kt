/*
 * Stores each value it receives into the runtime variable whose name comes from the wrapped
 * assignment, passing null as the set call's third argument.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.expressions.OpAssign
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.js

internal class ForInAssign(
    private val prepare: OpAssign,
) : suspend (ScriptRuntime, JsAny) -> Unit {
    override suspend fun invoke(runtime: ScriptRuntime, value: JsAny) {
        // Only prepare.variableName is read here, so the wrapped assignment's own value expression
        // is never evaluated by this call.
        runtime.set(prepare.variableName.js, value, null)
    }
}
