/*
 * Reads the year of the date bound to this and returns it as a JS value.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateGetFullYear(args: List<JsAny>): JsAny {
    return getThisDate().year.js
}
