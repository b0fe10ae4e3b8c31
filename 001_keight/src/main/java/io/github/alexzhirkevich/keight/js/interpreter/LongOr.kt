/*
 * Bitwise OR of two Longs; for example, 6 or 3 gives 7.
 */
package io.github.alexzhirkevich.keight.js.interpreter

internal object LongOr : (Long, Long) -> Long {
    override fun invoke(left: Long, right: Long): Long {
        return left or right
    }
}
