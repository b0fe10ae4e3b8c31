/*
 * Builds a script-callable error constructor whose instances come from the `make` factory, whether
 * it is called as a function or constructed. The default prototype is a new object holding an
 * empty `message`.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.FunctionParam
import io.github.alexzhirkevich.keight.js.JSError
import io.github.alexzhirkevich.keight.js.JSFunction
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.JsObject
import io.github.alexzhirkevich.keight.js.ObjectScopeImpl
import io.github.alexzhirkevich.keight.js.js

/**
 * The name the body reads the message from, so it must match the declared parameter.
 */
private const val ERROR_MESSAGE_PARAM: String = "msg"

public open class JSErrorFunction <E : JSError>(
    name : String = "Error",
    prototype: JsObject = ObjectScopeImpl("Object").apply {
        eq("message".js, "".js)
    }.o,
    private val make : (Any?) -> E,
) : JSFunction(
    name = name,
    params = listOf(
        FunctionParam(ERROR_MESSAGE_PARAM, false, OpConstant("Uncaught $name".js))
    ),
    body = Expression { make(it.get(ERROR_MESSAGE_PARAM.js)) },
    prototype = prototype
) {

    override suspend fun constructObject(args: List<JsAny?>, runtime: ScriptRuntime): E {
        // Construction bypasses the parameter default, so a missing first argument falls back to
        // the same "Uncaught <name>" text.
        return make(args.getOrElse(0) { "Uncaught $name" })
    }
}
