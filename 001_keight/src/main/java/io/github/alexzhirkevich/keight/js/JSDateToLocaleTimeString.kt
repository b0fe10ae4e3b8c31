/*
 * Gives the receiver's local time part, the same as toTimeString.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateToLocaleTimeString(args: List<JsAny>): JsAny {
    return getThisDate().time.toString().js
}
