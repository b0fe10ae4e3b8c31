/*
 * Converts this date to UTC and returns that value's string form as a JS string.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToUTCString(args: List<JsAny>): JsAny {
    return getThisDateWrapper().utc().toString().js
}
