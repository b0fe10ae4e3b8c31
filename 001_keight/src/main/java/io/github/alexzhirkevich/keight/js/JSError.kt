package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

/**
 * A JS error, thrown as a Kotlin exception and read as a JS object with its `name` and `message`.
 */
public open class JSError(
    message: Any?,
    public val name: String = "Error",
    obj: JsObject = JsObjectImpl(name),
) : Exception(message?.toString()), JsObject by obj {
    init {
        obj["name".js] = name.js
        obj["message".js] = message as? JsAny ?: message.toString().js
    }

    override fun toKotlin(runtime: ScriptRuntime): Any = this

    override fun toString(): String = "$name: $message"
}

public class TypeError(message: Any?) : JSError(message, "TypeError")

public class SyntaxError(message: Any?) : JSError(message, "SyntaxError")

public class ReferenceError(message: Any?) : JSError(message, "ReferenceError")
