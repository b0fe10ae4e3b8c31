/*
 * Sets up the root runtime: its init block declares each global as a Var in the outermost scope,
 * and findJsRoot climbs parent links to reach it from any nested runtime, throwing when the chain
 * ends without one.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.expressions.JSErrorFunction
import io.github.alexzhirkevich.keight.expressions.JSReferenceErrorFunction
import io.github.alexzhirkevich.keight.expressions.JSSyntaxErrorFunction
import io.github.alexzhirkevich.keight.expressions.JSTypeErrorFunction
import io.github.alexzhirkevich.keight.js.JSDateFunction
import io.github.alexzhirkevich.keight.js.JSError
import io.github.alexzhirkevich.keight.js.JSSetFunction
import io.github.alexzhirkevich.keight.js.JsConsole
import io.github.alexzhirkevich.keight.js.js

/**
 * The root runtime: the globals `console`, `Error`, `TypeError`, `SyntaxError`, `ReferenceError`,
 * `Set` and `Date`. The script's console writes to [console].
 */
public class JSRuntime(public val console: Console) : ScriptRuntime() {
    /**
     * Kept as fields so code holding any runtime can reach them through findJsRoot, as typeError
     * in ScriptRuntime does.
     */
    public val error: JSErrorFunction<JSError> = JSErrorFunction { JSError(it) }
    public val typeError: JSTypeErrorFunction = JSTypeErrorFunction(error)

    /**
     * Runs after the two fields above, since Kotlin initializes in declaration order; placed
     * earlier, it would register null values.
     */
    init {
        mapOf(
            "console" to JsConsole { console },
            "Error" to error,
            "TypeError" to typeError,
            "SyntaxError" to JSSyntaxErrorFunction(error),
            "ReferenceError" to JSReferenceErrorFunction(error),
            "Set" to JSSetFunction(),
            "Date" to JSDateFunction(),
        ).forEach { (name, value) -> set(name.js, value, VariableType.Var) }
    }
}

/** The root runtime that [this] runs under. */
public fun ScriptRuntime.findJsRoot(): JSRuntime = this as? JSRuntime ?: parent!!.findJsRoot()
