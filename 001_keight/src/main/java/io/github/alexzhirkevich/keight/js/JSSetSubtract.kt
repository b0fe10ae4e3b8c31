/*
 * Builds a new set of receiver elements absent from the first argument, via Kotlin's subtract,
 * leaving the receiver unchanged.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetSubtract(args: List<JsAny?>): JsAny? {
    return try {
        (thisRef as Iterable<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Iterable::class}".js)
    }.subtract(args[0] as Iterable<JsAny?>).js
}
