/*
 * Converts this date to a primitive, choosing the result by the hint string in the first argument.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.findJsRoot

internal suspend fun ScriptRuntime.jsDateToPrimitive(args: List<JsAny>): JsAny {
    // With no argument the hint is null, which falls through to the TypeError branch.
    val hint = args.getOrNull(0)?.toKotlin(this)
    return when (hint) {
        "number" -> getThisDateWrapper().toInstant().toEpochMilliseconds()
            .js
        "string", "default" -> getThisDate().toString().js
        else -> {
            // The cast lets the constructed TypeError be thrown as a Kotlin exception.
            throw findJsRoot().typeError.construct(
                listOf("Invalid hint: $hint".js),
                this,
            ) as Throwable
        }
    }
}
