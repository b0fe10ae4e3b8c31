package pro.zenridor.bag.design.components

import androidx.compose.ui.graphics.ImageBitmap

/** Pre-rendered glyph sprites for the matrix effect: [body] and [head] glyphs plus their [opacity]. */
internal class MatrixGlyphs(
    internal val body: List<ImageBitmap>,
    internal val head: List<ImageBitmap>,
    internal val opacity: Float,
)
