/*
 * Removes the argument from the receiver collection, reporting as a JS boolean whether it was
 * there.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetDelete(args: List<JsAny?>): JsAny? {
    val v = args[0]

    val collection = try {
        (thisRef as MutableCollection<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Collection::class}".js)
    }

    // Checked before removing, since the result must reflect prior membership.
    val exists = collection.contains(v)
    collection.remove(v)

    return exists.js
}
