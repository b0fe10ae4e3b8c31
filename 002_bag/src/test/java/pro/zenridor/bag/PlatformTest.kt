/*
 * Checks platform helpers. The update-notice tap kept in the shared AppUpdates object can be taken
 * only once and expires at two minutes. Desktop facts are checked too: OS name and version,
 * localized country names, the update link, and the game-mode switch.
 */
package pro.zenridor.bag

import pro.zenridor.bag.platform.AppUpdates
import pro.zenridor.bag.platform.desktopGameMode
import pro.zenridor.bag.platform.gameModeSupported
import pro.zenridor.bag.platform.osName
import pro.zenridor.bag.platform.osVersion
import pro.zenridor.bag.platform.systemCountryName
import pro.zenridor.bag.platform.updateLink
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TestTimeSource

class PlatformTest {
    @Test
    fun noticeTapIsTakenOnceWithinTwoMinutes() {
        // TestTimeSource moves time forward without any real waiting.
        val time = TestTimeSource()
        AppUpdates.noticeTapped(time.markNow())
        assertTrue(AppUpdates.noticePending)
        // At 119 seconds the tap is still inside the two-minute window.
        time += 119.seconds
        assertTrue(AppUpdates.takeNoticeTap())
        assertFalse(AppUpdates.noticePending)
        // Taking the tap clears it, so a second take gives false.
        assertFalse(AppUpdates.takeNoticeTap())

        AppUpdates.noticeTapped(time.markNow())
        // At exactly two minutes the tap has expired: take gives false and nothing stays pending.
        time += 2.minutes
        assertFalse(AppUpdates.takeNoticeTap())
        assertFalse(AppUpdates.noticePending)
    }

    @Test
    fun desktopFeatures() {
        assertEquals(System.getProperty("os.name"), osName) // Linux keeps its own name
        assertEquals(System.getProperty("os.version"), osVersion)
        // Names follow the given language; a lowercase or unknown code gives null.
        assertEquals("Germany", systemCountryName("DE", "en"))
        assertEquals("Deutschland", systemCountryName("DE", "de"))
        assertNull(systemCountryName("XX", "en"))
        assertNull(systemCountryName("de", "en"))
        assertEquals("https://example.org/get", updateLink("https://example.org/get"))
        // gameModeSupported follows the desktopGameMode flag in both directions.
        desktopGameMode = false
        assertFalse(gameModeSupported)
        desktopGameMode = true
        assertTrue(gameModeSupported)
    }
}
