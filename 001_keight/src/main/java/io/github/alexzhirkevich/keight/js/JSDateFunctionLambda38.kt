package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.ScriptRuntime

private suspend fun ScriptRuntime.`jsDateFunctionLambda38`(args: List<JsAny>): JsAny {
    return getThisDate().time.toString().getJs()
}
