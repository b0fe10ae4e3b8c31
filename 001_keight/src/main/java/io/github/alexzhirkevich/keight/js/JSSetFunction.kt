/*
 * Defines the Set constructor: constructObject fills a JsSet from the first argument when it is
 * Iterable, such as a JsArray, and makes an empty one otherwise; construct then links the set to a
 * prototype whose native methods each get their one declared parameter by name.
 */
package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.js.interpreter.UndefinedExpression

/** `new Set(iterable)`: a set of the iterable's elements, or an empty one. */
internal class JSSetFunction : JSFunction("Set", body = UndefinedExpression, prototype = setPrototype()) {
    override suspend fun constructObject(args: List<JsAny?>, runtime: ScriptRuntime): JsAny =
        JsSet(args.firstOrNull() as? Iterable<JsAny?> ?: emptyList())
}

private fun setPrototype() = ObjectScopeImpl("Set").apply {
    val value = FunctionParam("value")
    val other = FunctionParam("other")
    func("has".js, value) { jsSetHas(it) }
    func("delete".js, value) { jsSetDelete(it) }
    func("clear".js) { jsSetClear(it) }
    func("union".js, other) { jsSetUnion(it) }
    func("intersection".js, other) { jsSetIntersection(it) }
    func("difference".js, other) { jsSetSubtract(it) }
    func("symmetricDifference".js, other) { jsSetSymmetricDifference(it) }
}.o
