/*
 * Holds the app's local interface preferences as Compose state, so the UI recomposes when they
 * change. Each value is read once from PrefsStore as a string when the object is built, falling
 * back to a default if missing. The choose, mark and remember methods update the state and write
 * the same value back to the store together. Language is also passed to L10n, both at construction
 * and on every change. Lists of seen ids are stored as one comma-joined string trimmed to the
 * latest 100.
 */
package pro.zenridor.bag.prefs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import pro.zenridor.bag.l10n.L10n

// Локальные предпочтения интерфейса (язык, тема, масштаб, сервер, служебные
// флаги).
class UiPrefs(private val store: PrefsStore, private val systemLang: String, private val defaultScale: Float = 1.0f) {
    var language by mutableStateOf(store.get("language") ?: "system"); private set
    var matrix by mutableStateOf(store.get("matrix") != "false")                       // вкл по умолчанию
    /**
     * A stored theme that is not in themes falls back to "brand", and chooseTheme ignores values
     * outside themes.
     */
    var theme by mutableStateOf(store.get("theme")?.takeIf { it in themes } ?: "brand")
        private set
    var gameOverlay by mutableStateOf(store.get("gameOverlay") != "false"); private set // вкл по умолчанию
    // расширенный режим настроек: по умолчанию выключен
    var advanced by mutableStateOf(store.get("advanced") == "true"); private set
    // иконка приложения, по умолчанию "default"
    var appIcon by mutableStateOf(store.get("appIcon") ?: "default"); private set
    // масштаб UI; без сохранённого значения — defaultScale
    var scale by mutableStateOf(store.get("scale")?.toFloatOrNull() ?: defaultScale); private set
    // масштаб, подобранный под ширину экрана; MAX_VALUE — ещё не подобран
    var fitScale by mutableStateOf(Float.MAX_VALUE)
    // null — ещё не выбран (так же после resetAll)
    var lite by mutableStateOf(store.get("lite")?.toBooleanStrictOrNull()); private set
    // экран раскрытия уже показан
    var disclosureSeen by mutableStateOf(store.get("disclosureSeen") == "true"); private set
    // подсказка про lockdown скрыта
    var lockdownHintHidden by mutableStateOf(store.get("lockdownHintHidden") == "true"); private set
    fun hideLockdownHint() { lockdownHintHidden = true; store.put("lockdownHintHidden", "true") }
    private var nudgeTick by mutableStateOf(0)                     // растим на запись -> чтение ниже пере-рендерится

    init {
        L10n.apply(language, systemLang)
    }

    /**
     * Reading nudgeTick registers a state read, so a composable calling this recomposes after
     * snoozeNudge increments it, since store values themselves are not observable. A missing or
     * unparseable value gives 0.
     */
    fun nudgeSnoozedUntil(stage: String): Long { nudgeTick; return (store.get("nudge.$stage"))?.toLongOrNull() ?: 0L }
    fun snoozeNudge(stage: String, untilMs: Long) { store.put("nudge.$stage", untilMs.toString()); nudgeTick++ }

    fun chooseLanguage(v: String) { language = v; store.put("language", v); L10n.apply(v, systemLang) }
    fun chooseLite(v: Boolean) { lite = v; store.put("lite", v.toString()) }
    fun chooseTheme(v: String) { if (v in themes) { theme = v; store.put("theme", v) } }
    fun chooseMatrix(v: Boolean) { matrix = v; store.put("matrix", v.toString()) }
    fun chooseGameOverlay(v: Boolean) { gameOverlay = v; store.put("gameOverlay", v.toString()) }
    fun chooseAdvanced(v: Boolean) { advanced = v; store.put("advanced", v.toString()) }  // переключатель простого/расширенного режима
    fun chooseScale(v: Float) { scale = v; store.put("scale", v.toString()) }
    fun chooseAppIcon(v: String) { appIcon = v; store.put("appIcon", v) }
    var lastServerLabel by mutableStateOf(store.get("lastServerLabel") ?: ""); private set
    var lastServerCountry by mutableStateOf(store.get("lastServerCountry") ?: ""); private set
    var permsAsked by mutableStateOf(store.get("permsAsked") == "true"); private set
    fun markPermsAsked() { permsAsked = true; store.put("permsAsked", "true") }  // разовый запрос разрешений
    // кэш JSON бесплатного тарифа
    var freePlanJson: String = store.get("freePlan") ?: ""; private set
    /**
     * Takes the smaller of the chosen and the fitted scale; for example scale 1.2 with fitScale
     * 0.9 gives 0.9, and while fitScale is still MAX_VALUE the chosen scale is used unchanged.
     */
    val effectiveScale: Float get() = minOf(scale, fitScale)
    /**
     * Writes only when the JSON differs from the cached copy, which avoids needless store writes.
     */
    fun rememberFreePlan(json: String) { if (json != freePlanJson) { freePlanJson = json; store.put("freePlan", json) } }
    /**
     * Clears the last server and the free plan cache by writing empty strings, which the loaders
     * treat the same as missing keys.
     */
    fun forgetAccount() { lastServerLabel=""; lastServerCountry=""; store.put("lastServerLabel",""); store.put("lastServerCountry",""); freePlanJson=""; store.put("freePlan","") }
    /**
     * An empty label is ignored, and nothing is written when both label and country match the
     * current values.
     */
    fun rememberLastServer(label: String, country: String) { if (label.isNotEmpty() && (label != lastServerLabel || country != lastServerCountry)) { lastServerLabel = label; lastServerCountry = country; store.put("lastServerLabel", label); store.put("lastServerCountry", country) } }
    fun resetAll() {  // вернуть настройки к значениям по умолчанию
        // Goes through the choose methods so the store and L10n are updated too; disclosure,
        // permission, hint and seen-id records are left as they are.
        chooseLanguage("system"); chooseMatrix(true); chooseGameOverlay(true)
        chooseAdvanced(false); chooseScale(defaultScale); chooseAppIcon("default"); chooseTheme("brand")
        // lite снова не выбран
        lite = null; store.put("lite", "")
    }
    fun markDisclosureSeen() { disclosureSeen = true; store.put("disclosureSeen", "true") }
    fun markNotified(id: String): Boolean {           // false, если id уже отмечен; хранятся последние 100
        val ids = (store.get("notified") ?: "").split(',').filter { it.isNotEmpty() }
        if (id in ids) return false
        // With 100 ids already stored, adding one drops the oldest so that the newest 100 remain.
        store.put("notified", (ids + id).takeLast(100).joinToString(",")); return true
    }
    /**
     * Parsed again from the store on every access and not backed by state.
     */
    val popupShown: Set<String> get() = (store.get("popupShown") ?: "").split(',').filter { it.isNotEmpty() }.toSet()
    fun markPopupShown(id: String) {
        val ids = (store.get("popupShown") ?: "").split(',').filter { it.isNotEmpty() }
        if (id !in ids) store.put("popupShown", (ids + id).takeLast(100).joinToString(","))
    }
    val homeShown: Set<String> get() = (store.get("homeShown") ?: "").split(',').filter { it.isNotEmpty() }.toSet()
    fun markHomeShown(id: String) {
        val ids = (store.get("homeShown") ?: "").split(',').filter { it.isNotEmpty() }
        if (id !in ids) store.put("homeShown", (ids + id).takeLast(100).joinToString(","))
    }
}
