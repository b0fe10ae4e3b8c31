/*
 * Checks the evaluator pieces against one silent runtime per test instance: compound assignment
 * chained through a single variable, the operator helpers, and destructuring patterns with
 * defaults at several depths. Expected numbers are compared through JsWrapper equality, so an Int
 * on one side matches a Long or Double of the same value.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.expressions.ArrayDestruction
import io.github.alexzhirkevich.keight.expressions.DestructionContext
import io.github.alexzhirkevich.keight.expressions.DestructionWithDefault
import io.github.alexzhirkevich.keight.expressions.ObjectDestruction
import io.github.alexzhirkevich.keight.expressions.OpAssign
import io.github.alexzhirkevich.keight.expressions.OpConstant
import io.github.alexzhirkevich.keight.expressions.VariableDestruction
import io.github.alexzhirkevich.keight.js.JsAny
import io.github.alexzhirkevich.keight.js.JsObjectImpl
import io.github.alexzhirkevich.keight.js.Undefined
import io.github.alexzhirkevich.keight.js.interpreter.AssignDiv
import io.github.alexzhirkevich.keight.js.interpreter.AssignMul
import io.github.alexzhirkevich.keight.js.interpreter.AssignSub
import io.github.alexzhirkevich.keight.js.interpreter.AssignSum
import io.github.alexzhirkevich.keight.js.interpreter.BitwiseNot
import io.github.alexzhirkevich.keight.js.interpreter.ForInAssign
import io.github.alexzhirkevich.keight.js.interpreter.JoinExpressions
import io.github.alexzhirkevich.keight.js.interpreter.LongAnd
import io.github.alexzhirkevich.keight.js.interpreter.LongOr
import io.github.alexzhirkevich.keight.js.interpreter.LongXor
import io.github.alexzhirkevich.keight.js.interpreter.UnaryNeg
import io.github.alexzhirkevich.keight.js.interpreter.UnaryPlus
import io.github.alexzhirkevich.keight.js.interpreter.UndefinedExpression
import io.github.alexzhirkevich.keight.js.js
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals

class EvaluationTest {
    private val runtime = JSRuntime(object : Console {
        override fun verbose(message: Any?) {}
        override fun info(message: Any?) {}
        override fun debug(message: Any?) {}
        override fun warn(message: Any?) {}
        override fun error(message: Any?) {}
    })

    /**
     * Strings wrap as strings; any other value must be a Number or the cast throws.
     */
    private fun const(v: Any) = OpConstant(if (v is String) v.js else (v as Number).js)

    @Test
    fun compoundAssignment() = runBlocking {
        // x starts at 6 and each step feeds the next: 6+2=8, 8-3=5, 5*4=20, 20/8=2.5 (division
        // always yields a Double), then 2.5+"px" joins as a string.
        OpAssign("x", const(6), VariableType.Let)(runtime)
        assertEquals(8.js, OpAssign("x", const(2), merge = AssignSum)(runtime))
        assertEquals(5.js, OpAssign("x", const(3), merge = AssignSub)(runtime))
        assertEquals(20.js, OpAssign("x", const(4), merge = AssignMul)(runtime))
        assertEquals(2.5.js, OpAssign("x", const(8), merge = AssignDiv)(runtime))
        assertEquals("2.5px".js, OpAssign("x", const("px"), merge = AssignSum)(runtime))
        assertEquals("2.5px".js, runtime.get("x".js))
        assertEquals("12".js, runtime.sum(1.js, "2".js))
        // "12" - 9 converts the string to 12, giving 3.
        assertEquals(3.js, runtime.sum(1.js, "2".js).let { runtime.sub(it, 9.js) })
    }

    @Test
    fun operators() = runBlocking {
        assertEquals((-5).js, UnaryNeg(runtime, "5".js))
        assertEquals(7.js, UnaryPlus(runtime, " 7 ".js))
        // Compared as text because NaN wrappers never equal each other, as NaN != NaN for Doubles.
        assertEquals("NaN", UnaryPlus(runtime, "7a".js).toString())
        assertEquals((-3).js, BitwiseNot(const(2.7))(runtime))
        // Infix calls group left to right, so 1L shl 40 or 1 is (1L shl 40) or 1; bit 40 surviving
        // shows these work on the full Long width.
        assertEquals(1L shl 40, LongAnd(1L shl 40 or 1, (1L shl 40) or 2))
        assertEquals((1L shl 40) or 3, LongOr(1L shl 40 or 1, 2))
        assertEquals(1L shl 40, LongXor((1L shl 40) or 1, 1))
        // 2.0 prints as 2 because a whole Double below 1e21 prints as a Long, and Undefined prints
        // as undefined.
        assertEquals("a1undefined2".js, JoinExpressions(listOf(const("a"), const(1), UndefinedExpression, const(2.0)))(runtime))
        assertEquals(Undefined, UndefinedExpression(runtime))
        // Declaring with a type overwrites the innermost scope's entry, so a second run may rebind
        // k; the test expects the last value.
        val loop = ForInAssign(OpAssign("k", UndefinedExpression, VariableType.Let))
        loop(runtime, "first".js)
        loop(runtime, "second".js)
        assertEquals("second".js, runtime.get("k".js))
    }

    /**
     * In the first pattern, ArrayDestruction hands b's pattern the whole array, which then finds
     * index 1 missing and uses 5.
     */
    @Test
    fun destructuringWithDefaults() = runBlocking {
        // [a, b = 5] = [1]
        ArrayDestruction(listOf(
            VariableDestruction("a"),
            DestructionWithDefault(VariableDestruction("b"), DestructionContext.Array(1), const(5)),
        )).destruct(listOf(1.js).js, VariableType.Let, runtime, null)
        // {x = 2, y = 3} = {y: 4}
        val source = JsObjectImpl().apply { this["y".js] = 4.js }
        val pattern = ObjectDestruction(listOf("x", "y").map {
            it.js to DestructionWithDefault(VariableDestruction(it), DestructionContext.Object, const(if (it == "x") 2 else 3))
        })
        // Const only matters on reassignment; x takes its default 2 and y keeps 4.
        pattern.destruct(source, VariableType.Const, runtime, null)
        assertEquals(listOf("x", "y"), pattern.variables)
        assertEquals(listOf(1, 5, 2, 4).map { it.js }, listOf("a", "b", "x", "y").map { runtime.get(it.js) })
        // [[, q = 6] = [0, 8]] = [[1]]: q's own default wins over the outer pattern's
        DestructionWithDefault(
            DestructionWithDefault(VariableDestruction("q"), DestructionContext.Array(1), const(6)),
            DestructionContext.Array(0), OpConstant(listOf(0.js, 8.js).js)
        ).destruct(listOf(listOf(1.js).js).js, VariableType.Let, runtime, null)
        // The outer pattern gets [1] at index 0, so its [0, 8] default is unused, and index 1 of
        // [1] is missing, so q takes 6.
        assertEquals(6.js, runtime.get("q".js))
        // [[r, s = 6] = [0, 8]] = []
        ArrayDestruction(listOf(DestructionWithDefault(
            ArrayDestruction(listOf(
                VariableDestruction("r"),
                DestructionWithDefault(VariableDestruction("s"), DestructionContext.Array(1), const(6)),
            )),
            DestructionContext.Array(0), OpConstant(listOf(0.js, 8.js).js)
        ))).destruct(emptyList<JsAny?>().js, VariableType.Let, runtime, null)
        // The empty array has no index 0, so the outer default [0, 8] is destructured and s takes
        // 8, not its own 6.
        assertEquals(listOf(0, 8).map { it.js }, listOf("r", "s").map { runtime.get(it.js) })
    }
}
