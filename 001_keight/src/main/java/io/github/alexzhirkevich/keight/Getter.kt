package io.github.alexzhirkevich.keight

/**
 * Gives a value on demand, such as the default of a destructuring pattern.
 */
public interface Getter<T> {
    public suspend fun get(runtime: ScriptRuntime): T
}

/**
 * Computes its value on the first [get] and returns the same value after that.
 */
public class LazyGetter<T>(private val init: suspend (ScriptRuntime) -> T) : Getter<T> {
    private var computed = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun get(runtime: ScriptRuntime): T {
        if (!computed) {
            value = init(runtime)
            computed = true
        }
        return value as T
    }
}
