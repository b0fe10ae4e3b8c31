/*
 * Tests the keight JavaScript runtime from Kotlin: a JSRuntime is built over a recording Console,
 * and the tests read globals, construct built-ins and call methods on the JS values they return.
 * Method calls go through the call helper, which looks the method up on the receiver through the
 * runtime and invokes it with that receiver as this. JUnit creates a new instance for each test
 * method, so printed and runtime start empty in every test.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.expressions.ImportEntry
import io.github.alexzhirkevich.keight.js.JSError
import io.github.alexzhirkevich.keight.js.JSFunction
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.JsObject
import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.ReferenceError
import io.github.alexzhirkevich.keight.js.SyntaxError
import io.github.alexzhirkevich.keight.js.ToPrimitiveSymbol
import io.github.alexzhirkevich.keight.js.TypeError
import io.github.alexzhirkevich.keight.js.Undefined
import io.github.alexzhirkevich.keight.js.js
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertSame

class RuntimeTest {
    /**
     * Records each console call as a level name paired with the raw message, in call order;
     * consoleWritesEachLevel compares the whole list at once.
     */
    private val printed = mutableListOf<Pair<String, Any?>>()
    private val runtime = JSRuntime(object : Console {
        override fun verbose(message: Any?) { printed += "verbose" to message }
        override fun info(message: Any?) { printed += "info" to message }
        override fun debug(message: Any?) { printed += "debug" to message }
        override fun warn(message: Any?) { printed += "warn" to message }
        override fun error(message: Any?) { printed += "error" to message }
    })

    /**
     * The cast throws ClassCastException when the global is not a JSFunction.
     */
    private fun global(name: String) = runtime.get(name.js) as JSFunction

    /**
     * The key is either a JsAny such as ToPrimitiveSymbol or a Kotlin String converted with .js;
     * any other type fails the String cast. The receiver must be non-null and hold a JSFunction
     * under that key.
     */
    private suspend fun JsAny?.call(method: Any, vararg args: JsAny?): JsAny? {
        val key = method as? JsAny ?: (method as String).js
        return (this!![key, runtime] as JSFunction).call(this, args.toList(), runtime)
    }

    @Test
    fun consoleWritesEachLevel() = runBlocking {
        val console = runtime.get("console".js)
        // log is expected to arrive at Console.verbose, and each other level at its own method.
        for (level in listOf("log", "info", "debug", "warn", "error")) console.call(level, "a".js)
        // With two arguments the message arrives as one list of converted values, ["a", 1].
        console.call("log", "a".js, 1.js)
        // A call with no arguments prints nothing, so expected holds only six entries.
        console.call("log")
        val expected: List<Pair<String, Any?>> = listOf("verbose", "info", "debug", "warn", "error")
            .map { it to "a" } + listOf("verbose" to listOf("a", 1))
        assertEquals(expected, printed)
    }

    @Test
    fun errorsCarryTheirMessage() = runBlocking {
        // Each error constructor is checked twice: called as a plain function with a message, and
        // constructed with no arguments.
        for ((name, type) in listOf("Error" to JSError::class, "TypeError" to TypeError::class,
            "SyntaxError" to SyntaxError::class, "ReferenceError" to ReferenceError::class)) {
            val fn = global(name)
            // Even when called with this set to Undefined, it must return a throwable of the
            // matching Kotlin class.
            val called = fn.call(Undefined, listOf("boom".js), runtime)
            val constructed = fn.construct(emptyList(), runtime)
            assertEquals(type, called!!::class)
            assertEquals("boom", (called as Throwable).message)
            // Without a message, the Throwable message is "Uncaught " plus the constructor name,
            // e.g. "Uncaught TypeError".
            assertEquals("Uncaught $name", (constructed as Throwable).message)
            // The instance's proto must be the constructor's prototype object itself.
            assertSame(fn.prototype, (constructed as JsObject).proto)
            assertEquals("".js, fn.prototype["message".js, runtime])
        }
        // The message given to runtime.typeError comes back unchanged as the exception's message.
        val thrown = assertFailsWith<TypeError> { throw runtime.typeError("bad") }
        assertEquals("bad", thrown.message)
    }

    @Test
    fun importsBindModuleExports() = runBlocking {
        // The exports map uses the null key for the default export.
        val module = ModuleRuntime(runtime)
        module.exports["a".js] = 1.js
        module.exports[null] = "def".js
        // Star(null) spreads every export into the runtime scope, Star("all") binds the exports
        // object itself, Named("a", "b") binds export a under the alias b, and Default("d") binds
        // the null-keyed export as d.
        ImportEntry.Star(null).import(module, runtime)
        ImportEntry.Star("all").import(module, runtime)
        ImportEntry.Named("a", null).import(module, runtime)
        ImportEntry.Named("a", "b").import(module, runtime)
        ImportEntry.Default("d").import(module, runtime)
        assertEquals(1.js, runtime.get("a".js))
        assertSame(module.exports, runtime.get("all".js))
        assertEquals(1.js, runtime.get("b".js))
        assertEquals("def".js, runtime.get("d".js))
        // Imported bindings are read-only: assigning to b throws TypeError.
        assertFailsWith<TypeError> { runtime.set("b".js, 2.js, null) }
        // A module with no null-keyed export makes a default import fail with SyntaxError.
        assertFailsWith<SyntaxError> { ImportEntry.Default("x").import(ModuleRuntime(runtime), runtime) }
        // Makes the runBlocking block return Unit rather than the SyntaxError, so the test method
        // returns Unit.
        Unit
    }

    @Test
    fun setMethods() = runBlocking {
        // Builds a Set from a JS array of the given ints, as new Set([...]) would.
        suspend fun set(vararg items: Int) = global("Set").construct(listOf(items.map { it.js }.js), runtime)
        val s = set(1, 2, 3)
        assertEquals(true.js, s.call("has", 2.js))
        assertEquals(false.js, s.call("has", 4.js))
        // toKotlin turns the resulting JS Set into a Kotlin Set, e.g. {1,2,3} union {3,4} gives
        // {1,2,3,4}.
        assertEquals(setOf(1, 2, 3, 4), s.call("union", set(3, 4))!!.toKotlin(runtime))
        assertEquals(setOf(2, 3), s.call("intersection", set(3, 2))!!.toKotlin(runtime))
        assertEquals(setOf(1), s.call("difference", set(2, 3))!!.toKotlin(runtime))
        // The symmetric difference of {1,2,3} and {2,3,4} keeps 1 and 4, the elements found in
        // exactly one set.
        assertEquals(setOf(1, 4), s.call("symmetricDifference", set(2, 3, 4))!!.toKotlin(runtime))
        // delete reports whether the element was present, so a second delete of 1 gives false.
        assertEquals(true.js, s.call("delete", 1.js))
        assertEquals(false.js, s.call("delete", 1.js))
        s.call("clear")
        assertEquals(emptySet<Any>(), s!!.toKotlin(runtime))
        val has = s[("has").js, runtime] as JSFunction
        // Calling has on a plain object returns a TypeError value instead of throwing it; assertIs
        // checks that returned value.
        assertIs<TypeError>(has.call(JsObjectImpl(), listOf(1.js), runtime))
        Unit
    }

    @Test
    fun dateMethods() = runBlocking {
        val date = global("Date").construct(listOf(1718452800000L.js), runtime) // 2024-06-15T12:00Z
        assertEquals(2024.js, date.call("getFullYear"))
        assertEquals("2024-06-15".js, date.call("toDateString"))
        assertEquals("2024-06-15T12:00".js, date.call("toUTCString"))
        assertEquals(Undefined, date.call("setUTCMonth", 0.js))
        // 75 seconds carry over into one minute and 15 seconds, as the next toUTCString shows.
        date.call("setUTCSeconds", 75.js)
        assertEquals("2024-01-15T12:01:15".js, date.call("toUTCString"))
        // The number hint yields the epoch milliseconds after both setters have run.
        assertEquals(1705320075000L.js, date.call(ToPrimitiveSymbol, "number".js))
        // The default and string hints both give the same text as toString.
        assertEquals(date.call("toString"), date.call(ToPrimitiveSymbol, "default".js))
        assertEquals(date.call("toString"), date.call(ToPrimitiveSymbol, "string".js))
        // Any other hint throws a TypeError that names the hint in its message.
        val e = assertFailsWith<TypeError> { date.call(ToPrimitiveSymbol, "other".js) }
        assertEquals("Invalid hint: other", e.message)
    }
}
