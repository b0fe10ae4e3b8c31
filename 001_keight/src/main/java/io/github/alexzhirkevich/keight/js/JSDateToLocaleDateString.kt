/*
 * Gives the receiver's local date part, the same text as toDateString.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToLocaleDateString(args: List<JsAny>): JsAny {
    return getThisDate().date.toString().js
}
