package pro.zenridor.bag.prefs

import pro.zenridor.bag.design.BagColors
import java.util.prefs.Preferences

/** Where UiPrefs keeps its values, as strings by key. */
interface PrefsStore {
    fun get(key: String): String?
    fun put(key: String, value: String)
}

/** The theme names that BagColors has palettes for, "brand" first. */
val themes: List<String> = BagColors.palettes.keys.toList()

/** Keeps the values across runs in the user's java.util.prefs node (on Linux under ~/.java). */
class DesktopPrefsStore(
    private val node: Preferences = Preferences.userRoot().node("pro/zenridor/bag"),
) : PrefsStore {
    override fun get(key: String): String? = node.get(key, null)

    override fun put(key: String, value: String) {
        node.put(key, value)
        node.flush()
    }
}
