/*
 * Builds a new set of receiver elements also found in the first argument, via Kotlin's intersect,
 * keeping the receiver's order.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetIntersection(args: List<JsAny?>): JsAny? {
    return try {
        (thisRef as Iterable<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Iterable::class}".js)
    }.intersect(args[0] as Iterable<JsAny?>).js
}
