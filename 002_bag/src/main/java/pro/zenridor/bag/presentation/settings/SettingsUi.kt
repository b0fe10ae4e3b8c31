package pro.zenridor.bag.presentation.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** State of the settings screen that outlives it. */
object SettingsUi {
    /** Whether the extra settings are shown. */
    var expanded by mutableStateOf(false)
}
