/*
 * Joins receiver and first argument into a new set via Kotlin's union: receiver elements first,
 * duplicates kept once.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetUnion(args: List<JsAny?>): JsAny? {
    return try {
        (thisRef as Iterable<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Iterable::class}".js)
    }.union(args[0] as Iterable<JsAny?>).js
}
