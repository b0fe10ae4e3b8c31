package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

/**
 * A JS value. Kotlin null stands for JS null.
 */
public interface JsAny {
    public operator fun get(property: JsAny?, runtime: ScriptRuntime): JsAny? = Undefined

    public fun contains(property: JsAny?, runtime: ScriptRuntime): Boolean = false

    /** The plain Kotlin value: a String, Number or Boolean, a list or a set of those. */
    public fun toKotlin(runtime: ScriptRuntime): Any? = this
}

public object Undefined : JsAny {
    override fun toKotlin(runtime: ScriptRuntime): Any? = null
    override fun toString(): String = "undefined"
}

/**
 * A string, number or boolean. Numbers are equal when their values are, whatever their Kotlin type.
 */
public class JsWrapper<T : Any>(public val value: T) : JsAny {
    override fun toKotlin(runtime: ScriptRuntime): Any = value

    override fun equals(other: Any?): Boolean {
        if (other !is JsWrapper<*>) return false
        val a = value
        val b = other.value
        return if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
    }

    override fun hashCode(): Int = (value as? Number)?.toDouble()?.hashCode() ?: value.hashCode()

    override fun toString(): String {
        val v = value
        return when {
            v !is Double -> v.toString()
            v.isNaN() -> "NaN"
            v.isInfinite() -> if (v > 0) "Infinity" else "-Infinity"
            v == Math.rint(v) && kotlin.math.abs(v) < 1e21 -> v.toLong().toString()
            else -> v.toString()
        }
    }
}

/** A JS array. */
public class JsArray(private val items: MutableList<JsAny?>) : JsAny, MutableList<JsAny?> by items {
    override fun toKotlin(runtime: ScriptRuntime): Any = map { it?.toKotlin(runtime) }
    override fun toString(): String = joinToString(",") { it?.toString() ?: "" }
}

/** A JS set: its elements keep their order of insertion. */
public class JsSet(items: Iterable<JsAny?>) : JsObjectImpl("Set"), MutableSet<JsAny?> by LinkedHashSet(items.toList()) {
    override fun toKotlin(runtime: ScriptRuntime): Any = map { it?.toKotlin(runtime) }.toSet()
}

public val String.js: JsAny get() = JsWrapper(this)
public val Number.js: JsAny get() = JsWrapper(this)
public val Boolean.js: JsAny get() = JsWrapper(this)
public val List<JsAny?>.js: JsAny get() = JsArray(toMutableList())
public val Set<JsAny?>.js: JsAny get() = JsSet(this)
