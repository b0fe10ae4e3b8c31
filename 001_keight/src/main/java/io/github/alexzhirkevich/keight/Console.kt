package io.github.alexzhirkevich.keight

/**
 * Where the script's `console` writes, one method a level.
 */
public interface Console {
    public fun verbose(message: Any?)
    public fun info(message: Any?)
    public fun debug(message: Any?)
    public fun warn(message: Any?)
    public fun error(message: Any?)
}
