/*
 * Describes the three forms of an import clause and copies matching exports of a module runtime
 * into the importing runtime as constant bindings. Each entry reads `from.exports`, passing the
 * module runtime as context. Default exports are looked up under a null key rather than a name.
 */
package io.github.alexzhirkevich.keight.expressions

import io.github.alexzhirkevich.keight.ModuleRuntime
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.VariableType
import io.github.alexzhirkevich.keight.js.SyntaxError
import io.github.alexzhirkevich.keight.js.js

public interface ImportEntry {
    public suspend fun import(from: ModuleRuntime, into: ScriptRuntime)

    public class Star(public val alias: String?) : ImportEntry {

        override suspend fun import(from: ModuleRuntime, into: ScriptRuntime) {
            if (alias == null) {
                // Without an alias, each export entry becomes a separate constant binding under
                // its own key.
                for ((key, value) in from.exports.entries(from)) {
                    into.set(key, value, VariableType.Const)
                }
            } else {
                // With an alias, the exports object itself is bound once under that name instead
                // of being copied entry by entry.
                into.set(alias.js, from.exports, VariableType.Const)
            }
        }

        override fun toString(): String {
            return "Star(alias=$alias)"
        }

    }

    public class Named(public var import: String, public val alias: String?) : ImportEntry {

        override suspend fun import(from: ModuleRuntime, into: ScriptRuntime) {
            // Binds under the alias when given, else under the export name; e.g. Named("a", "b")
            // reads export `a` and binds it as `b`.
            into.set((alias ?: import).js, from.exports[import.js, from], VariableType.Const)
        }

        override fun toString(): String {
            return "Named(import='$import', alias=$alias)"
        }
    }

    public class Default(public val alias: String) : ImportEntry {

        override suspend fun import(from: ModuleRuntime, into: ScriptRuntime) {
            // The default export is keyed by null, and its absence raises a SyntaxError instead of
            // binding anything.
            if (from.exports.contains(null, from)) {
                into.set(alias.js, from.exports[null, from], VariableType.Const)
            } else {
                throw SyntaxError("Module does not provide default export")
            }
        }

        override fun toString(): String {
            return "Default(alias='$alias')"
        }
    }
}
