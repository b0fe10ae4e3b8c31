package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.js.JsAny

/**
 * A piece of a program evaluated against a runtime.
 */
public typealias Expression = suspend (ScriptRuntime) -> JsAny?

public fun Expression(block: suspend (ScriptRuntime) -> JsAny?): Expression = block
