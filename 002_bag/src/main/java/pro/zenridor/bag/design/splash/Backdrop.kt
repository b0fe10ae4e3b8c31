@file:Suppress("INVISIBLE_REFERENCE")
package pro.zenridor.bag.design.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import pro.zenridor.bag.design.BagColors

/**
 * Aurora backdrop state.
 *
 * [board] holds an externally supplied image; [aurora] renders and caches a 4×-downscaled aurora image for
 * the current config; [mix] is an animatable starting at 1.
 */
internal class Backdrop {
    internal var origin by mutableStateOf(Offset.Zero)
    internal var size by mutableStateOf(Size.Zero)
    internal var strong: Boolean = false
    internal var board: ImageBitmap? = null
    // Optional observable colors, unset by default.
    internal var from by mutableStateOf<Color?>(null)
    internal var to by mutableStateOf<Color?>(null)
    internal val mix = Animatable(1f)

    private val cache = HashMap<String, ImageBitmap>()

    /** Render (or reuse) the downscaled aurora image. Cached per (color, strength, size, palette); the cache
     * is cleared once it holds more than six entries. */
    internal fun aurora(c: ULong, sz: Size, scope: DrawScope): ImageBitmap {
        // Quarter-size target, clamped to 1 so an empty layout still gives a valid bitmap; for
        // example, 1080×1920 renders at 270×480.
        val w = (sz.width / 4).coerceAtLeast(1f); val h = (sz.height / 4).coerceAtLeast(1f)
        val small = Size(w, h)
        // Palette bg + glow are in the key: a switch evicts nothing else, just re-renders once on demand.
        val key = "${c}|$strong|${sz.width.toInt()}x${sz.height.toInt()}|${BagColors.background.value}|${BagColors.glow}"
        cache[key]?.let { return it }
        // Checked before inserting, so the map holds at most seven entries; the next miss after
        // that drops them all, and each image is re-rendered on demand.
        if (cache.size > 6) cache.clear()
        val img = ImageBitmap(small.width.toInt().coerceAtLeast(1), small.height.toInt().coerceAtLeast(1))
        val ds = CanvasDrawScope()
        val params = ds.drawParams
        val prevD = params.density; val prevL = params.layoutDirection; val prevC = params.canvas; val prevS = params.size
        // Borrow the caller's density and layout direction so dp-based and direction-aware drawing
        // matches the screen while it lands in the small bitmap.
        params.density = scope; params.layoutDirection = scope.layoutDirection; params.canvas = Canvas(img); params.size = small
        params.canvas.save(); ds.drawAurora(c, strong, small); params.canvas.restore()
        params.density = prevD; params.layoutDirection = prevL; params.canvas = prevC; params.size = prevS
        cache[key] = img
        return img
    }
}
