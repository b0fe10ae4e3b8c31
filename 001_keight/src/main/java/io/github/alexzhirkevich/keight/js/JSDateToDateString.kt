/*
 * Returns only the date part of this date as a JS string.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToDateString(args: List<JsAny>): JsAny {
    return getThisDate().date.toString().js
}
