/*
 * Collects elements found in exactly one of receiver and argument: {1,2} with {2,3} gives {1,3}.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsSetSymmetricDifference(args: List<JsAny?>): JsAny? {
    val base = try {
        (thisRef as Iterable<JsAny?>)
    } catch (e: ClassCastException) {
        return typeError("Cannot convert $thisRef to ${Iterable::class}".js)
    }

    // Set conversion makes the membership checks in the first loop hash lookups.
    val other = (args[0] as Iterable<JsAny?>).toSet()

    return buildSet {
        base.forEach {
            if (!other.contains(it)) {
                add(it)
            }
        }
        other.forEach {
            if (!base.contains(it)) {
                add(it)
            }
        }
    }.js
}
