package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.JsWrapper
import io.github.alexzhirkevich.keight.js.ReferenceError
import io.github.alexzhirkevich.keight.js.TypeError
import io.github.alexzhirkevich.keight.js.Undefined
import io.github.alexzhirkevich.keight.js.js

public enum class VariableType { Var, Let, Const }

/**
 * Holds the variables of a running script in nested scopes and does the arithmetic of JS values.
 * Names that no scope holds are looked up in [parent].
 */
public abstract class ScriptRuntime(internal val parent: ScriptRuntime? = null) {

    private class Variable(val type: VariableType, var value: JsAny?)

    private val scopes = mutableListOf(HashMap<JsAny?, Variable>())

    /** The receiver of the function that is running. */
    public var thisRef: JsAny? = Undefined
        private set

    private fun find(name: JsAny?): Variable? =
        scopes.asReversed().firstNotNullOfOrNull { it[name] }

    public fun get(name: JsAny?): JsAny? {
        find(name)?.let { return it.value }
        if (parent != null) return parent.get(name)
        throw ReferenceError("$name is not defined")
    }

    /**
     * Declares [name] in the innermost scope when [type] is given; otherwise assigns the binding
     * that is visible, or a global one when there is none.
     */
    public fun set(name: JsAny?, value: JsAny?, type: VariableType?) {
        if (type != null) {
            scopes.last()[name] = Variable(type, value)
            return
        }
        val variable = find(name)
        when {
            variable == null -> scopes.first()[name] = Variable(VariableType.Var, value)
            variable.type == VariableType.Const -> throw TypeError("Assignment to constant variable.")
            else -> variable.value = value
        }
    }

    /** Runs [block] in a scope of its own, with [thisRef] as the receiver. */
    internal suspend fun <T> withScope(thisRef: JsAny?, block: suspend (ScriptRuntime) -> T): T {
        val outerThis = this.thisRef
        scopes.add(HashMap())
        this.thisRef = thisRef
        try {
            return block(this)
        } finally {
            scopes.removeAt(scopes.lastIndex)
            this.thisRef = outerThis
        }
    }

    public suspend fun typeError(message: Any?): TypeError =
        findJsRoot().typeError.construct(listOf(message as? JsAny ?: message.toString().js), this) as TypeError

    public fun toNumber(value: JsAny?): Number = when (val v = (value as? JsWrapper<*>)?.value) {
        is Number -> v
        is Boolean -> if (v) 1L else 0L
        is String -> v.trim().let { if (it.isEmpty()) 0L else it.toLongOrNull() ?: it.toDoubleOrNull() ?: Double.NaN }
        else -> if (value == null) 0L else Double.NaN
    }

    /** JS `+`: joins the two as strings when either is a string, else adds them as numbers. */
    public fun sum(a: JsAny?, b: JsAny?): JsAny =
        if (a.isString() || b.isString()) "$a$b".js else numeric(a, b, Long::plus, Double::plus)

    public fun sub(a: JsAny?, b: JsAny?): JsAny = numeric(a, b, Long::minus, Double::minus)

    public fun mul(a: JsAny?, b: JsAny?): JsAny = numeric(a, b, Long::times, Double::times)

    public fun div(a: JsAny?, b: JsAny?): JsAny = (toNumber(a).toDouble() / toNumber(b).toDouble()).js

    public fun neg(a: JsAny?): JsAny = numeric(0L.js, a, Long::minus, Double::minus)

    public fun pos(a: JsAny?): JsAny = toNumber(a).js

    private fun JsAny?.isString() = this is JsWrapper<*> && value is String

    private fun numeric(a: JsAny?, b: JsAny?, long: (Long, Long) -> Long, double: (Double, Double) -> Double): JsAny {
        val x = toNumber(a)
        val y = toNumber(b)
        return if (x !is Double && y !is Double) long(x.toLong(), y.toLong()).js
        else double(x.toDouble(), y.toDouble()).js
    }
}

/**
 * The runtime of one module: what it exports sits in [exports], the default export under the null
 * key.
 */
public class ModuleRuntime(parent: ScriptRuntime) : ScriptRuntime(parent) {
    public val exports: JsObjectImpl = JsObjectImpl("Module")
}
