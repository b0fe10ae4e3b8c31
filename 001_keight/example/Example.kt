/*
 * Builds a root runtime whose console prints each level with a prefix, then drives it purely from
 * Kotlin: console calls, a constructed TypeError, a module export imported into a global, and a
 * Set and a Date. The local `call` helper looks a method up on a value, then runs it with that
 * value as the receiver.
 */
package io.github.alexzhirkevich.keight.example

import io.github.alexzhirkevich.keight.Console
import io.github.alexzhirkevich.keight.JSRuntime
import io.github.alexzhirkevich.keight.ModuleRuntime
import io.github.alexzhirkevich.keight.expressions.ImportEntry
import io.github.alexzhirkevich.keight.js.JSFunction
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.js
import kotlinx.coroutines.runBlocking

/** The caller's part: a runtime whose console prints, driven from Kotlin. */
fun main() = runBlocking {
    val runtime = JSRuntime(object : Console {
        override fun verbose(message: Any?) = println("log: $message")
        override fun info(message: Any?) = println("info: $message")
        override fun debug(message: Any?) = println("debug: $message")
        override fun warn(message: Any?) = println("warn: $message")
        override fun error(message: Any?) = println("error: $message")
    })
    // The `!!` throws on a JS null receiver, and the cast throws when the property is not a
    // function.
    suspend fun JsAny?.call(method: String, vararg args: JsAny?) =
        (this!![method.js, runtime] as JSFunction).call(this, args.toList(), runtime)
    fun global(name: String) = runtime.get(name.js) as JSFunction

    val console = runtime.get("console".js)
    console.call("log", "hello".js)
    console.call("warn", "several".js, 1.js, true.js)

    // The constructed error is also a Kotlin exception, so its message is read through Throwable.
    val error = global("TypeError").construct(listOf("not a function".js), runtime) as Throwable
    println("TypeError message: ${error.message}")

    val module = ModuleRuntime(runtime)
    module.exports["answer".js] = 42.js
    ImportEntry.Named("answer", "imported").import(module, runtime)
    println("imported = ${runtime.get("imported".js)}")

    val set = global("Set").construct(listOf(listOf(1.js, 2.js, 3.js).js), runtime)
    println("new Set([1, 2, 3]).has(2) = ${set.call("has", 2.js)}")

    val date = global("Date").construct(listOf(0.js), runtime)
    println("new Date(0).toUTCString() = ${date.call("toUTCString")}")
}
