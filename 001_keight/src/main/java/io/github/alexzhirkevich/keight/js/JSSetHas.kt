/*
 * Answers, as a JS boolean, whether the receiver iterable contains the first argument, or yields
 * the typeError result for other receivers.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetHas(args: List<JsAny?>): JsAny? {
    return try {
        (thisRef as Iterable<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Iterable::class}".js)
    }.contains(args[0]).js
}
