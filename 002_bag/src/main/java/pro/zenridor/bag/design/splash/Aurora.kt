package pro.zenridor.bag.design.splash

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import pro.zenridor.bag.design.BagColors

/**
 * Paints the aurora: the palette's background with a pool of [c] (a packed Color) at the top left
 * and one of the palette's glow at the bottom right, both stronger when [strong].
 */
fun DrawScope.drawAurora(c: ULong, strong: Boolean, size: Size) {
    val alpha = if (strong) 0.6f else 0.35f
    val reach = size.maxDimension
    drawRect(BagColors.background, size = size)
    drawRect(
        Brush.radialGradient(
            listOf(Color(c).copy(alpha = alpha), Color.Transparent),
            center = Offset(size.width * 0.2f, size.height * 0.1f),
            radius = reach * 0.8f,
        ),
        size = size,
    )
    drawRect(
        Brush.radialGradient(
            listOf(BagColors.glow.copy(alpha = alpha * 0.6f), Color.Transparent),
            center = Offset(size.width * 0.9f, size.height * 0.85f),
            radius = reach * 0.7f,
        ),
        size = size,
    )
}
