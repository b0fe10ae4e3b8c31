/*
 * Formats the receiver's full local date-time, the same as toString.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToLocaleString(args: List<JsAny>): JsAny {
    return getThisDate().toString().js
}
