package pro.zenridor.bag.platform

import androidx.compose.runtime.mutableStateOf
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeMark
import kotlin.time.TimeSource

object AppUpdates {
    /** Update trigger supplied by the platform host; null when unavailable. */
    var play: ((immediate: Boolean) -> Unit)? = null

    /**
     * Installs an update file by its URL and expected SHA-256; supplied by the
     * platform host. null when unavailable.
     */
    var installFile: (suspend (fileUrl: String, expectedSha256: String?) -> Unit)? = null

    /**
     * The moment of the last notice tap, kept as observable state. Consumed
     * by takeNoticeTap(), which only honours it within two minutes.
     */
    private var noticeTapState = mutableStateOf<TimeMark?>(null)
    /**
     * Backed by Compose state so readers of noticePending recompose when a tap is recorded or
     * consumed.
     */
    private var noticeTap: TimeMark?
        get() = noticeTapState.value
        set(v) { noticeTapState.value = v }

    /** Records a notice tap at the given time mark (now by default). */
    fun noticeTapped(at: TimeMark = TimeSource.Monotonic.markNow()) { noticeTap = at }

    /** Was a tap waiting (within two minutes)? Consumes it. */
    fun takeNoticeTap(): Boolean {
        val t = noticeTap ?: return false
        // Cleared before the age check, so an expired tap is discarded rather than left pending.
        noticeTap = null
        // Exactly two minutes counts as expired.
        return t.elapsedNow() < 2.minutes
    }

    /** Whether a notice tap is waiting to be consumed. */
    val noticePending: Boolean
        get() = noticeTap != null
}
