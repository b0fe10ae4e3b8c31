/*
 * Sets this date's UTC month from the first argument and returns Undefined.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateSetUTCMonth(args: List<JsAny>): JsAny {
    getThisDateWrapper()
        .setUTC(month = toNumber(args[0]).toInt())
    return Undefined
}
