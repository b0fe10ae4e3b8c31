/*
 * Draws the settings as a scrolling column of glass rows. Each row reads its current value from
 * UiPrefs and, when tapped, stores the next choice through it. The language, theme and scale rows
 * cycle through a fixed list with after. The extra-settings row flips the shared
 * SettingsUi.expanded flag, which shows the lite-effects switch and the reset row; the email row
 * and the delete-account row always come last.
 */
package pro.zenridor.bag.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pro.zenridor.bag.design.BagColors
import pro.zenridor.bag.design.components.BagRow
import pro.zenridor.bag.l10n.tr
import pro.zenridor.bag.prefs.UiPrefs
import pro.zenridor.bag.prefs.themes
import kotlin.math.roundToInt
import pro.zenridor.bag.presentation.settings.ComposableSingletonsSettingsScreen as Slots

/**
 * The order of each list is the order in which taps cycle through it.
 */
private val languages = listOf("system", "ru", "en")
/**
 * Scales are matched with == on floats, so prefs.scale advances only if it holds exactly one of
 * these values; any other value restarts the cycle at 0.9.
 */
private val scales = listOf(0.9f, 1.0f, 1.1f, 1.25f)

/** The element after [current], back to the first after the last (or when [current] is absent). */
private fun <T> List<T>.after(current: T): T = this[(indexOf(current) + 1) % size]

/** Settings: each row taps through its choices and stores them through [prefs]. */
@Composable
fun SettingsScreen(prefs: UiPrefs) {
    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Any stored language other than ru and en, such as "system", is shown as the system
        // option.
        BagRow(
            title = tr("Язык"),
            subtitle = when (prefs.language) {
                "ru" -> "Русский"
                "en" -> "English"
                else -> tr("Как в системе")
            },
            trailing = Slots.chevron182,
            onClick = { prefs.chooseLanguage(languages.after(prefs.language)) },
        )
        // Any theme other than light is shown with the brand label.
        BagRow(
            title = tr("Тема"),
            subtitle = if (prefs.theme == "light") tr("Светлая") else tr("Фирменная"),
            trailing = Slots.chevron184,
            onClick = { prefs.chooseTheme(themes.after(prefs.theme)) },
        )
        // Shows the scale as a rounded percentage, e.g. 1.25 gives 125%.
        BagRow(
            title = tr("Масштаб"),
            subtitle = "${(prefs.scale * 100).roundToInt()}%",
            trailing = Slots.chevron188,
            onClick = { prefs.chooseScale(scales.after(prefs.scale)) },
        )
        // This row changes only screen state; nothing is written to prefs.
        BagRow(
            title = tr("Дополнительно"),
            leading = Slots.settingsPlate384,
            trailing = Slots.expandIcon385,
            onClick = { SettingsUi.expanded = !SettingsUi.expanded },
        )
        if (SettingsUi.expanded) {
            // An unset (null) lite preference shows as off, so the first tap stores true.
            val lite = prefs.lite == true
            // The switch and the row tap write the same preference; the row writes the opposite of
            // the value read above.
            BagRow(
                title = tr("Облегчённые эффекты"),
                subtitle = tr("Без теней под стеклом"),
                trailing = {
                    Switch(lite, prefs::chooseLite, colors = SwitchDefaults.colors(checkedThumbColor = BagColors.brand))
                },
                onClick = { prefs.chooseLite(!lite) },
            )
            // resetAll is passed as a reference and runs on tap with no arguments.
            BagRow(
                title = tr("Сбросить настройки"),
                leading = Slots.refreshPlate405,
                onClick = prefs::resetAll,
            )
        }
        // Shown whether or not the extra settings are expanded.
        Slots.emailRow()
        // This row has no onClick, so only its trailing delete button responds to taps.
        BagRow(
            title = tr("Удалить аккаунт"),
            leading = Slots.trashPlate460,
            trailing = Slots.deleteAccountButton,
        )
    }
}
