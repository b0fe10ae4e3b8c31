/*
 * Builds a JavaScript console object whose methods convert their arguments to Kotlin values and
 * pass them to the matching Console method.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.Console
import io.github.alexzhirkevich.keight.ScriptRuntime

fun JsConsole(io: () -> Console) : JsObject {
    return ObjectScopeImpl("console").apply {
        // io is invoked again on each call, and log maps to verbose.
        func("log".js, vararg("msg")) { out(it, io()::verbose) }
        func("info".js, vararg("msg")) { out(it, io()::info) }
        func("debug".js, vararg("msg")) { out(it, io()::debug) }
        func("warn".js, vararg("msg")) { out(it, io()::warn) }
        func("error".js, vararg("msg")) { out(it, io()::error) }
    }.o
}

// A single argument is passed on as is, several arguments as a list
private fun ScriptRuntime.out(message: List<Any?>, out: (Any?) -> Unit): JsAny {
    // The vararg arrives as a list in the first element, and with no arguments nothing is output.
    if (message.isNotEmpty() && (message[0] as List<*>).isNotEmpty()) {
        val msg = message[0] as List<JsAny?>
        if (msg.size == 1) {
            msg[0]?.toKotlin(this).let(out)
        } else {
            msg.map { it?.toKotlin(this) }.let(out)
        }
    }
    return Undefined
}
