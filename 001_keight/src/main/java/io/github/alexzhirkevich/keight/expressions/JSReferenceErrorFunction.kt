/*
 * Defines the ReferenceError constructor on top of a given Error constructor: its prototype
 * inherits Error's prototype, and the constructor's own prototype is Error.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.ReferenceError
import io.github.alexzhirkevich.keight.js.setProto

public class JSReferenceErrorFunction(errorFunction: JSErrorFunction<*>): JSErrorFunction<ReferenceError>(
    "ReferenceError",
    JsObjectImpl("Error").apply {
        setProto(errorFunction.prototype)
    },
    { ReferenceError(it) }
) {
    init {
        setProto(errorFunction)
    }
}
