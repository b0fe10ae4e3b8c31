/*
 * Tests UiPrefs over a DesktopPrefsStore on a test-only preferences node, which is cleared when
 * created and removed after each test. Each UiPrefs that prefs() builds over the same store stands
 * for a new run, so a value read back through it proves the choice was stored and not just held in
 * memory. The system language is en and the default scale is 1.0, and the reset expectations rely
 * on both.
 */
package pro.zenridor.bag

import pro.zenridor.bag.l10n.tr
import pro.zenridor.bag.prefs.DesktopPrefsStore
import pro.zenridor.bag.prefs.UiPrefs
import java.util.prefs.Preferences
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class UiPrefsTest {
    private val node = Preferences.userRoot().node("pro/zenridor/bag-test").apply { clear() }
    private val store = DesktopPrefsStore(node)
    private fun prefs() = UiPrefs(store, systemLang = "en", defaultScale = 1.0f)

    @AfterTest
    fun removeNode() = node.removeNode()

    @Test
    fun choicesAreReadBackByANewUiPrefs() {
        // Every setter is called once here; a second UiPrefs then reads all the values back.
        prefs().apply {
            chooseLanguage("ru"); chooseLite(true); chooseTheme("light"); chooseMatrix(false)
            chooseGameOverlay(false); chooseAdvanced(true); chooseScale(1.25f); chooseAppIcon("dark")
            markPermsAsked(); markDisclosureSeen(); hideLockdownHint(); markPopupShown("p"); markHomeShown("h")
            rememberFreePlan("{}"); rememberLastServer("Amsterdam", "NL")
        }
        with(prefs()) {
            assertEquals(listOf("ru", true, "light", false, false, true, 1.25f, "dark"),
                listOf(language, lite, theme, matrix, gameOverlay, advanced, scale, appIcon))
            assertTrue(permsAsked && disclosureSeen && lockdownHintHidden)
            assertEquals(setOf("p") to setOf("h"), popupShown to homeShown)
            assertEquals(listOf("{}", "Amsterdam", "NL"), listOf(freePlanJson, lastServerLabel, lastServerCountry))
            // resetAll restores the defaults; the next UiPrefs sees the system language, an unset
            // lite, brand, scale 1.0 and the other defaults.
            resetAll()
        }
        with(prefs()) {
            assertEquals(listOf("system", null, "brand", true, true, false, 1.0f, "default"),
                listOf(language, lite, theme, matrix, gameOverlay, advanced, scale, appIcon))
        }
    }

    @Test
    fun unknownThemeFallsBackToBrand() {
        // A stored theme name with no palette is read as brand.
        store.put("theme", "neon")
        val prefs = prefs()
        assertEquals("brand", prefs.theme)
        prefs.chooseTheme("light")
        // An unknown theme choice is ignored: neither the value in memory nor the stored value
        // changes.
        prefs.chooseTheme("neon")
        assertEquals("light", prefs.theme)
        assertEquals("light", store.get("theme"))
    }

    @Test
    fun notifiedIdsAndNudges() {
        val prefs = prefs()
        // markNotified returns true only the first time it sees an id.
        assertTrue(prefs.markNotified("0"))
        assertFalse(prefs.markNotified("0"))
        // Ids 1 to 100 fill the remembered window of 100 and push 0 out.
        for (i in 1..100) prefs.markNotified("$i")
        assertTrue(prefs.markNotified("0"), "the oldest id dropped out of the last 100")
        // 100 is among the last 100 ids, so it is still known.
        assertFalse(prefs.markNotified("100"))

        // A nudge that was never snoozed reads as 0.
        assertEquals(0L, prefs.nudgeSnoozedUntil("intro"))
        prefs.snoozeNudge("intro", 1234L)
        // The snooze time is read back by a new UiPrefs.
        assertEquals(1234L, prefs().nudgeSnoozedUntil("intro"))
    }

    @Test
    fun languageSwitchesTr() {
        val prefs = prefs()
        // Choosing a language also switches L10n, so tr follows at once.
        prefs.chooseLanguage("ru")
        assertEquals("Удалить на сайте", tr("Удалить на сайте"))
        prefs.chooseLanguage("en")
        assertEquals("Delete on the website", tr("Удалить на сайте"))
        // A string with no entry in the table comes back as written.
        assertEquals("Нет перевода", tr("Нет перевода"))
        // "system" follows this UiPrefs' systemLang, which is en.
        prefs.chooseLanguage("system")
        assertEquals("Delete on the website", tr("Удалить на сайте"))
        // Building a UiPrefs applies its stored language as well; the stored choice is "system",
        // so the new systemLang ru takes effect.
        UiPrefs(store, systemLang = "ru")
        assertEquals("Удалить на сайте", tr("Удалить на сайте"))
    }
}
