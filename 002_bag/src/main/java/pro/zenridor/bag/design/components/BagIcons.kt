package pro.zenridor.bag.design.components

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

/**
 * The icons. Placeholder art: each is one plain white shape in `resources/icons`, tinted where it
 * is drawn.
 */
object BagIcons {
    val Crown by icon("crown")
    val Mail by icon("mail")
    val Settings by icon("settings")
    val ChevronUp by icon("chevron_up")
    val ChevronDown by icon("chevron_down")
    val Refresh by icon("refresh")
    val Key by icon("key")
    val Logout by icon("logout")
    val Trash by icon("trash")

    private fun icon(name: String): Lazy<ImageBitmap> = lazy {
        val bytes = BagIcons::class.java.getResourceAsStream("/icons/$name.png")!!.use { it.readBytes() }
        Image.makeFromEncoded(bytes).toComposeImageBitmap()
    }
}
