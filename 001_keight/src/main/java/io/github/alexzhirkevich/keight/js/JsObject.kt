package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime

/**
 * A JS object: its own properties, and those of [proto] behind them.
 */
public interface JsObject : JsAny {
    public var proto: JsObject?

    /** The object's own properties, in the order they were set. */
    public fun entries(runtime: ScriptRuntime): List<Pair<JsAny?, JsAny?>>

    public operator fun set(property: JsAny?, value: JsAny?)
}

public fun JsObject.setProto(proto: JsObject?) {
    this.proto = proto
}

public open class JsObjectImpl(private val className: String = "Object") : JsObject {
    private val properties = LinkedHashMap<JsAny?, JsAny?>()

    override var proto: JsObject? = null

    override fun get(property: JsAny?, runtime: ScriptRuntime): JsAny? = when {
        properties.containsKey(property) -> properties[property]
        else -> proto.let { if (it == null) Undefined else it[property, runtime] }
    }

    override fun contains(property: JsAny?, runtime: ScriptRuntime): Boolean =
        properties.containsKey(property) || proto?.contains(property, runtime) == true

    override fun entries(runtime: ScriptRuntime): List<Pair<JsAny?, JsAny?>> =
        properties.map { it.key to it.value }

    override fun set(property: JsAny?, value: JsAny?) {
        properties[property] = value
    }

    override fun toString(): String = "[object $className]"
}

/**
 * Builds an object: [eq] sets a property, [func] a native function whose body gets the values of
 * its parameters in order.
 */
public class ObjectScopeImpl(name: String) {
    public val o: JsObject = JsObjectImpl(name)

    public fun eq(property: JsAny?, value: JsAny?) {
        o[property] = value
    }

    public fun func(
        name: JsAny?,
        vararg params: FunctionParam,
        body: suspend ScriptRuntime.(List<JsAny?>) -> JsAny?
    ) {
        o[name] = JSFunction(
            name = name.toString(),
            params = params.toList(),
            body = Expression { runtime -> runtime.body(params.map { runtime.get(it.name.js) }) },
        )
    }

    public fun vararg(name: String): FunctionParam = FunctionParam(name, true)
}
