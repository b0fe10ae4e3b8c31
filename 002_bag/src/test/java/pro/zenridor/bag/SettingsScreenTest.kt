/*
 * Drives the real settings screen in a Compose UI test. UiPrefs is backed by its own preferences
 * node, cleared first and removed at the end. With Russian as the language, one tap on the theme
 * row must change the label and store the choice.
 */
package pro.zenridor.bag

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import pro.zenridor.bag.prefs.DesktopPrefsStore
import pro.zenridor.bag.prefs.UiPrefs
import pro.zenridor.bag.presentation.settings.SettingsScreen
import java.util.prefs.Preferences
import kotlin.test.Test
import kotlin.test.assertEquals

class SettingsScreenTest {
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun tappingTheThemeRowShowsAndStoresTheChoice() = runComposeUiTest {
        val node = Preferences.userRoot().node("pro/zenridor/bag-screen-test").apply { clear() }
        val store = DesktopPrefsStore(node)
        setContent { SettingsScreen(UiPrefs(store, systemLang = "ru")) }
        onNodeWithText("Фирменная").assertExists()
        onNodeWithText("Тема").performClick()
        onNodeWithText("Светлая").assertExists()
        // Starting from brand, one tap advances to light, the next theme key.
        assertEquals("light", store.get("theme"))
        node.removeNode()
    }
}
