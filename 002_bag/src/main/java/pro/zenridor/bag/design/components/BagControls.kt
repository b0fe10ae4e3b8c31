package pro.zenridor.bag.design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.zenridor.bag.design.BagColors

/** Text on the glass: light on the dark palette, dark on the bright one. */
private val textColor: Color get() = if (BagColors.dark) Color(0xFFF4F5FA) else Color(0xFF141826)

@Composable
fun BagIcon(icon: ImageBitmap, size: Dp, tint: Color) {
    Image(icon, contentDescription = null, modifier = Modifier.size(size), colorFilter = ColorFilter.tint(tint))
}

/** An icon on a small glass plate tinted with its [color]. */
@Composable
fun BagPlate(icon: ImageBitmap, color: Color) {
    Box(Modifier.size(36.dp).bagGlass(RoundedCornerShape(10.dp), tint = color, lift = 2.dp), Alignment.Center) {
        BagIcon(icon, 20.dp, color)
    }
}

/** A glass row: [leading] plate, [title] over [subtitle], and [trailing] at the end. */
@Composable
fun BagRow(
    title: String,
    subtitle: String? = null,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    val shape = RoundedCornerShape(16.dp)
    Row(
        Modifier.fillMaxWidth().bagGlass(shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        Column(Modifier.weight(1f)) {
            Text(title, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            if (subtitle != null) Text(subtitle, color = BagColors.hint, fontSize = 12.sp)
        }
        trailing()
    }
}

/** A text press set into the glass. */
@Composable
fun BagTextButton(text: String, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    Box(Modifier.glassInset(shape).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp)) {
        Text(text, color = BagColors.danger, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/** Hint-coloured strokes in a 16dp square, each through points given as fractions of its side. */
@Composable
private fun HintStrokes(vararg strokes: List<Offset>) {
    val color = BagColors.hint
    Canvas(Modifier.size(16.dp)) {
        for (points in strokes) points.zipWithNext { a, b ->
            drawLine(color, a * size.width, b * size.width, 2.dp.toPx(), StrokeCap.Round)
        }
    }
}

/** The "opens more" mark at the end of a row: a small arrow to the right. */
@Composable
fun Chevron() = HintStrokes(listOf(Offset(0.35f, 0.2f), Offset(0.7f, 0.5f), Offset(0.35f, 0.8f)))

/** The "opens in the browser" mark: an arrow out of the top right corner. */
@Composable
fun ExternalMark() = HintStrokes(
    listOf(Offset(0.25f, 0.75f), Offset(0.75f, 0.25f)),
    listOf(Offset(0.4f, 0.25f), Offset(0.75f, 0.25f), Offset(0.75f, 0.6f)),
)
