/*
 * Defines the TypeError constructor by chaining its prototype to Error's prototype and the
 * constructor itself to the given Error.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.TypeError
import io.github.alexzhirkevich.keight.js.setProto

public class JSTypeErrorFunction(errorFunction: JSErrorFunction<*>): JSErrorFunction<TypeError>(
    "TypeError",
    JsObjectImpl("Error").apply {
        setProto(errorFunction.prototype)
    },
    { TypeError(it) }
) {
    init {
        setProto(errorFunction)
    }
}
