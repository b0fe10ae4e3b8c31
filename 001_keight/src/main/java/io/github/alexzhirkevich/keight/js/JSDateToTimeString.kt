/*
 * Returns only the time part of this date as a JS string.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToTimeString(args: List<JsAny>): JsAny {
    return getThisDate().time.toString().js
}
