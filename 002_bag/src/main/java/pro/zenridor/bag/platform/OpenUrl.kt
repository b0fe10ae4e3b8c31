package pro.zenridor.bag.platform

import java.awt.Desktop
import java.net.URI

/** Hands [url] to the system browser: java.awt.Desktop where it can browse, else `xdg-open`. */
fun openUrl(url: String) {
    runCatching {
        val desktop = Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)
        if (desktop) Desktop.getDesktop().browse(URI(url)) else ProcessBuilder("xdg-open", url).start()
    }
}
