/*
 * Empties the receiver in place and yields Undefined, or the typeError result when the receiver is
 * not a mutable collection.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetClear(args: List<JsAny?>): JsAny? {
    try {
        (thisRef as MutableCollection<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Collection::class}".js)
    }.clear()
    return Undefined
}
