package pro.zenridor.bag.l10n

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The interface language. The source strings are Russian; [tr] gives their translation into the
 * language in use. Observable: a switch redraws what [tr] gave.
 */
object L10n {
    var language by mutableStateOf("ru")
        private set

    /** [language] "system" follows [systemLang]. */
    fun apply(language: String, systemLang: String) {
        this.language = if (language == "system") systemLang else language
    }

    internal val tables: Map<String, Map<String, String>> = mapOf(
        "en" to mapOf(
            "Привязать почту" to "Link an email",
            "Без почты аккаунт не вернуть, если потеряете ключ" to "Without an email the account can't be recovered if you lose the key",
            "Удалить на сайте" to "Delete on the website",
            "Язык" to "Language",
            "Как в системе" to "As in the system",
            "Тема" to "Theme",
            "Светлая" to "Light",
            "Фирменная" to "Brand",
            "Масштаб" to "Scale",
            "Дополнительно" to "More settings",
            "Облегчённые эффекты" to "Lighter effects",
            "Без теней под стеклом" to "No shadows under the glass",
            "Сбросить настройки" to "Reset settings",
            "Удалить аккаунт" to "Delete the account",
        ),
    )
}

/** [text] in the language in use, or as written when there is no translation. */
fun tr(text: String): String = L10n.tables[L10n.language]?.get(text) ?: text
