/*
 * Models a JS Date as a mutable Instant: reads convert it to the system time zone through
 * getThisDate, or to UTC through utc, and setUTC rebuilds it from UTC fields. Prototype methods
 * find their Date through thisRef, which JSFunction.call sets, so a call on anything else throws a
 * TypeError.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.interpreter.UndefinedExpression
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

/** A JS Date: one moment in time. */
public class JsDate(private var instant: Instant) : JsObjectImpl("Date") {

    public fun toInstant(): Instant = instant

    /** The date and time in UTC. */
    public fun utc(): LocalDateTime = instant.toLocalDateTime(TimeZone.UTC)

    /** Sets UTC fields; [month] counts from 0, and a value past its range carries over as in JS. */
    public fun setUTC(month: Int = utc().monthNumber - 1, second: Int = utc().second) {
        val u = utc()
        // Starting from January 1 and adding months, then days, makes overflow carry: 2021-01-31
        // with month 1 gives February 1, plus 30 days, which is March 3.
        val day = LocalDate(u.year, 1, 1)
            .plus(month, DateTimeUnit.MONTH)
            .plus(u.dayOfMonth - 1, DateTimeUnit.DAY)
        // Seconds are added as a duration, so 75 moves into the next minute.
        instant = day.atStartOfDayIn(TimeZone.UTC) + u.hour.hours + u.minute.minutes + second.seconds +
            u.nanosecond.nanoseconds
    }

    /**
     * Depends on the machine's time zone, unlike utc().
     */
    override fun toString(): String = instant.toLocalDateTime(TimeZone.currentSystemDefault()).toString()
}

internal suspend fun ScriptRuntime.getThisDateWrapper(): JsDate =
    thisRef as? JsDate ?: throw typeError("this is not a Date object.")

/** The receiver's date and time in the system's time zone. */
internal suspend fun ScriptRuntime.getThisDate(): LocalDateTime =
    getThisDateWrapper().toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

/** The `Symbol.toPrimitive` key. */
public object ToPrimitiveSymbol : JsAny {
    override fun toString(): String = "Symbol(Symbol.toPrimitive)"
}

/** `new Date()` is now, `new Date(ms)` those milliseconds since the epoch. */
internal class JSDateFunction : JSFunction("Date", body = UndefinedExpression, prototype = datePrototype()) {
    /**
     * A missing argument or JS null gives the current time; 1.5 is truncated to 1 ms.
     */
    override suspend fun constructObject(args: List<JsAny?>, runtime: ScriptRuntime): JsAny =
        JsDate(args.firstOrNull()?.let { Instant.fromEpochMilliseconds(runtime.toNumber(it).toLong()) } ?: Clock.System.now())
}

@Suppress("UNCHECKED_CAST")
private fun datePrototype() = ObjectScopeImpl("Date").apply {
    fun date(name: JsAny, vararg params: FunctionParam, f: suspend ScriptRuntime.(List<JsAny>) -> JsAny) =
        func(name, *params) { f(it as List<JsAny>) }

    date("getFullYear".js) { jsDateGetFullYear(it) }
    // Declaring the parameter is what fills args, since func reads each declared name from the
    // call's scope; without it, args[0] throws.
    date("setUTCMonth".js, FunctionParam("month")) { jsDateSetUTCMonth(it) }
    date("setUTCSeconds".js, FunctionParam("second")) { jsDateSetUTCSeconds(it) }
    date("toDateString".js) { jsDateToDateString(it) }
    date("toLocaleDateString".js) { jsDateToLocaleDateString(it) }
    date("toTimeString".js) { jsDateToTimeString(it) }
    date("toLocaleTimeString".js) { jsDateToLocaleTimeString(it) }
    date("toString".js) { jsDateToString(it) }
    date("toUTCString".js) { jsDateToUTCString(it) }
    date("toLocaleString".js) { jsDateToLocaleString(it) }
    // Keyed by the singleton symbol object, so lookups must use that same instance.
    date(ToPrimitiveSymbol, FunctionParam("hint")) { jsDateToPrimitive(it) }
}.o
