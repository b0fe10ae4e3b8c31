/*
 * Returns this date's full string form as a JS string.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToString(args: List<JsAny>): JsAny {
    return getThisDate().toString().js
}
