/*
 * Sets this date's UTC seconds from args[0], which must be present, and returns Undefined.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

internal suspend fun ScriptRuntime.jsDateSetUTCSeconds(args: List<JsAny>): JsAny {
    getThisDateWrapper().setUTC(second = toNumber(args[0]).toInt())
    return Undefined
}
