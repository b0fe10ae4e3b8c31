/*
 * Starts the desktop app. It builds the UI preferences and the backdrop once, copies the theme and
 * lite flag into the shared BagColors and BagFx state, and opens one window that shows the
 * settings screen on a glass panel over a painted aurora. The window's density is multiplied by
 * the preferences' effective scale, so every dp and sp inside grows or shrinks with it.
 */
package pro.zenridor.bag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import pro.zenridor.bag.design.BagColors
import pro.zenridor.bag.design.components.BagFx
import pro.zenridor.bag.design.components.bagGlass
import pro.zenridor.bag.design.splash.Backdrop
import pro.zenridor.bag.prefs.DesktopPrefsStore
import pro.zenridor.bag.prefs.UiPrefs
import pro.zenridor.bag.presentation.settings.SettingsScreen
import java.util.Locale

fun main() = application {
    // remember keeps one UiPrefs for the life of the application; the system language is passed
    // for the "system" choice.
    val prefs = remember { UiPrefs(DesktopPrefsStore(), Locale.getDefault().language) }
    val backdrop = remember { Backdrop() }
    // These assignments run each time this block composes, not just once, so the globals are set
    // again on every recomposition.
    BagColors.theme = prefs.theme
    // An unset (null) lite counts as off.
    BagFx.lite = prefs.lite == true
    Window(onCloseRequest = ::exitApplication, title = "Bag", state = rememberWindowState(width = 480.dp, height = 760.dp)) {
        val density = LocalDensity.current
        // Only density is multiplied and fontScale is kept, e.g. density 2 with effectiveScale
        // 1.25 gives 2.5.
        CompositionLocalProvider(LocalDensity provides Density(density.density * prefs.effectiveScale, density.fontScale)) {
            Box(Modifier.fillMaxSize().drawBehind {
                // The backdrop supplies an image for the current size and brand colour, and
                // drawImage stretches it to fill the whole box.
                val aurora = backdrop.aurora(BagColors.brand.value, size, this)
                drawImage(aurora, dstSize = IntSize(size.width.toInt(), size.height.toInt()))
            }) {
                Box(Modifier.fillMaxSize().padding(16.dp).bagGlass(RoundedCornerShape(24.dp))) {
                    SettingsScreen(prefs)
                }
            }
        }
    }
}
