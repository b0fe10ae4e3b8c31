@file:Suppress("ACTUAL_WITHOUT_EXPECT")
package pro.zenridor.bag.platform

import java.io.File
import java.util.Locale

var desktopGameMode = true

actual val gameModeSupported: Boolean get() = desktopGameMode

actual fun updateLink(siteUrl: String): String = siteUrl

actual val desktopPlatform: Boolean = true

// Dr.Web is detected on Windows by its agent executable under %ProgramFiles%.
actual val firewallProduct: String by lazy {
    // A null os.name counts as not Windows, and an unset ProgramFiles falls back to the default
    // path.
    val dr = System.getProperty("os.name")?.startsWith("Windows") == true &&
        File(
            System.getenv("ProgramFiles") ?: "C:\\Program Files",
            "DrWeb\\spideragent.exe",
        ).exists()
    when { dr -> "Dr.Web" else -> "" }
}

actual val deviceModel: String = ""

actual val osName: String = run {
    val n = System.getProperty("os.name") ?: ""
    when {
        n.startsWith("Windows") -> "Windows"
        n.startsWith("Mac") -> "macOS"
        else -> n
    }
}

actual val osVersion: String = System.getProperty("os.version") ?: ""

/**
 * Localized country name in the requested language for an ISO country code;
 * null for unknown codes, or when no real name is available.
 */
actual fun systemCountryName(code: String, lang: String): String? = runCatching {
    // Matched case-sensitively against the upper-case ISO list, so "us" or unknown codes give
    // null.
    val target = if (code in Locale.getISOCountries()) {
        Locale.forLanguageTag(lang)
    } else {
        null
    }
    val name = target?.let { Locale.Builder().setRegion(code).build().getDisplayCountry(it) }
    // getDisplayCountry falls back to the code itself when it has no name, and that is reported as
    // null.
    name?.takeIf { it.isNotEmpty() && !it.equals(code, ignoreCase = true) }
}.getOrNull()
