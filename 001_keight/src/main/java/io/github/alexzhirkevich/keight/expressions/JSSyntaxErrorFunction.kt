/*
 * Defines the SyntaxError constructor. Its prototype chains to the given Error prototype, and the
 * constructor itself chains to Error.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.SyntaxError
import io.github.alexzhirkevich.keight.js.setProto

public class JSSyntaxErrorFunction(errorFunction: JSErrorFunction<*>): JSErrorFunction<SyntaxError>(
    "SyntaxError",
    JsObjectImpl("Error").apply {
        setProto(errorFunction.prototype)
    },
    { SyntaxError(it) }
) {
    init {
        setProto(errorFunction)
    }
}
