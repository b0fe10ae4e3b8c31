package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.Expression
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.VariableType

/**
 * A function parameter. A vararg one takes the rest of the arguments as a list; [default] is used
 * when the argument is missing or undefined.
 */
public class FunctionParam(
    public val name: String,
    public val isVararg: Boolean = false,
    public val default: Expression? = null,
)

public open class JSFunction(
    public val name: String,
    public val params: List<FunctionParam> = emptyList(),
    public val body: Expression,
    public val prototype: JsObject = JsObjectImpl(),
) : JsObjectImpl("Function") {

    /** Runs the body in a scope of its own, with the parameters bound and [thisRef] as receiver. */
    public suspend fun call(thisRef: JsAny?, args: List<JsAny?>, runtime: ScriptRuntime): JsAny? =
        runtime.withScope(thisRef) { scope ->
            params.forEachIndexed { i, param ->
                val arg = if (param.isVararg) args.drop(i).js else args.getOrElse(i) { Undefined }
                val value = if (arg == Undefined && param.default != null) param.default.invoke(scope) else arg
                scope.set(param.name.js, value, VariableType.Let)
            }
            body(scope)
        }

    /** `new`: the object that [constructObject] makes, inheriting [prototype]. */
    public suspend fun construct(args: List<JsAny?>, runtime: ScriptRuntime): JsAny? =
        constructObject(args, runtime).also { (it as? JsObject)?.setProto(prototype) }

    public open suspend fun constructObject(args: List<JsAny?>, runtime: ScriptRuntime): JsAny? =
        JsObjectImpl().also { call(it, args, runtime) }
}
