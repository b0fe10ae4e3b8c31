package pro.zenridor.bag.design.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pro.zenridor.bag.design.BagColors

// ====================================================================
//  Liquid Glass.
//
//  One pane material: a soft fill, a refraction rim, a top sheen.
//
//  Each surface is a single drawn layer: the fill's clip, the rim and the
//  sheen all live in one `drawWithCache` pass, which builds the outline and
//  brushes once per size instead of per frame. No blur anywhere.
// ====================================================================

/**
 * Raised relief for the glass surface: a shadow whose ambient and spot
 * colours are taken from [tint], so a panel reads as floating above the
 * canvas instead of pasted onto it. Skipped entirely in [BagFx.lite].
 */
fun Modifier.glassLift(shape: Shape, lift: Dp, tint: Color = Color.Black): Modifier {
    // A zero or negative lift means no shadow, and the modifier is returned unchanged.
    if (BagFx.lite || lift <= 0.dp) return this
    // The shadow comes before `.clip(shape)` in the chain and is built with clip = false, so it
    // spreads outside the pane instead of being cut away with the fill.
    return this.shadow(lift, shape, clip = false, ambientColor = tint.copy(alpha = 0.5f), spotColor = tint.copy(alpha = 0.6f))
}

/**
 * The canonical glass surface: an optional [tint] blended into the fill,
 * a translucent rim, a faint sheen catching the top edge like light off a
 * pane, and a shaded bottom rim that grounds it.
 */
fun Modifier.bagGlass(shape: Shape, tint: Color? = null, edge: Boolean = true, lift: Dp = 6.dp): Modifier =
    this
        .glassLift(shape, lift)
        .clip(shape)
        .drawWithCache {
            val dark = BagColors.dark
            val w = size.width
            val h = size.height
            // Built here so it is rebuilt only when size, direction or density change, not each
            // frame.
            val outline = shape.createOutline(size, layoutDirection, this)

            // Base pane: the tint (if any) blended softly over the fill.
            val topFill = when {
                // The blend runs once per cache build, not per frame; the tint is stronger in the
                // dark theme.
                tint != null -> blend(BagColors.glassTop, tint.copy(alpha = if (dark) 0.24f else 0.10f))
                else -> BagColors.glassTop
            }
            // The gradient runs diagonally to (0.45w, h), so the top colour leans toward the left
            // side.
            val base = Brush.linearGradient(
                listOf(topFill, BagColors.glassBottom),
                start = Offset.Zero,
                end = Offset(w * 0.45f, h),
            )
            // Light catching the top edge like a pane of glass.
            val sheen = Brush.verticalGradient(
                0f to Color.White.copy(alpha = if (dark) 0.085f else 0.55f),
                0.42f to Color.Transparent,
                startY = 0f, endY = h,
            )
            // A whisper of tint pooled at the very bottom, so every pane,
            // even untinted, carries some colour.
            val pool = Brush.verticalGradient(
                0.62f to Color.Transparent,
                1.0f to (tint ?: BagColors.brand).copy(alpha = if (dark) 0.075f else 0.025f),
                startY = 0f, endY = h,
            )
            // Refraction rim: a brighter top-left lip falling to a cool lower edge.
            val strokePx = 1.dp.toPx()
            val rim = Brush.linearGradient(
                0.0f to Color.White.copy(alpha = if (dark) 0.34f else 1.0f),
                0.45f to Color.White.copy(alpha = if (dark) 0.07f else 0.60f),
                1.0f to Color.White.copy(alpha = if (dark) 0.13f else 0.30f),
                start = Offset.Zero,
                end = Offset(w * 0.6f, h),
            )
            // Thickness shading along the bottom rim — the pane has depth;
            // stronger in the dark theme, a quiet bottom-shadow lip in the bright one.
            val underShade = Brush.verticalGradient(
                0.55f to Color.Transparent,
                1.0f to Color.Black.copy(alpha = if (dark) 0.38f else 0.07f),
                startY = 0f, endY = h,
            )
            // Strokes straddle the outline, and the clip on this same shape cuts the outer half,
            // so this 2dp stroke shows as about 1dp inside the edge.
            val rimStroke = Stroke(width = 2 * strokePx)
            // For the same reason only the inner half of this 5dp stroke shows, about 2.5dp,
            // giving a wider band under the rim.
            val thickStroke = Stroke(width = 5 * strokePx)

            onDrawBehind {
                // Layer order is fixed: opaque-ish base first, then the translucent sheen and pool
                // over it.
                drawOutline(outline, base)
                drawOutline(outline, sheen)
                drawOutline(outline, pool)
                // Shaded edge depth and the refraction lip only when [edge] is
                // set; otherwise just the fill is drawn.
                if (edge) {
                    // Shading goes first so the brighter rim is painted over its inner edge.
                    drawOutline(outline, underShade, style = thickStroke)
                    drawOutline(outline, rim, style = rimStroke)
                }
            }
        }

/**
 * Raised gummy — the filled primary press. With [glow] the lift glows in the
 * [edge] colour, otherwise a dark shadow grounds it, and a translucent gloss
 * over the top edge makes a tactile blob, not a flat chip. The lift is
 * skipped in [BagFx.lite].
 */
fun Modifier.glassConvex(
    shape: Shape,
    top: Color,
    bottom: Color,
    edge: Color,
    lift: Dp = 8.dp,
    glow: Boolean = true,
): Modifier =
    this
        // `glow` = the armed state; otherwise a pure dark drop, no coloured glow.
        .glassLift(shape, lift, tint = if (glow) edge else Color.Black)
        .clip(shape)
        .drawWithCache {
            // Cached size; radial and vertical brushes below are laid out from these.
            val w = size.width
            val h = size.height
            val outline = shape.createOutline(size, layoutDirection, this)
            val body = Brush.verticalGradient(listOf(top, bottom))
            val strokePx = 1.dp.toPx()
            // Glossy dome: a dense read on the upper part that fades by the
            // middle, so it never washes the label below.
            val gloss = Brush.verticalGradient(
                0.0f to Color.White.copy(alpha = 0.32f),
                0.5f to Color.White.copy(alpha = 0.06f),
                0.52f to Color.Transparent,
                startY = 0f, endY = h,
            )
            // A coloured caustic: the gummy is backlit by a pool of its own
            // glow under the lower edge, so it reads as an object lit from
            // beneath rather than a flat chip with a drop under it.
            val caustic = Brush.radialGradient(
                listOf(edge.copy(alpha = 0.42f), Color.Transparent),
                center = Offset(w / 2f, h * 1.05f),
                radius = maxOf(w * 0.55f, h),
            )
            // Bright upper lip → the armed hue at the seam: the dome rounding
            // toward the light, gloss catching the top, weight in the body.
            val rim = Brush.verticalGradient(
                0.0f to Color.White.copy(alpha = 0.55f),
                0.5f to Color.White.copy(alpha = 0.08f),
                1.0f to edge.copy(alpha = 0.35f),
                startY = 0f, endY = h,
            )
            val underShade = Brush.verticalGradient(
                0.5f to Color.Transparent,
                1.0f to Color.Black.copy(alpha = 0.30f),
                startY = 0f, endY = h,
            )

            onDrawBehind {
                drawOutline(outline, body)
                // Caustic, then gloss, then the edge strokes, so the gloss and rim always sit on
                // top of the coloured glow.
                drawOutline(outline, caustic)
                drawOutline(outline, gloss)
                // Visible width is half of each stroke because of the clip: about 2dp of shade,
                // with the 1dp rim drawn over it.
                drawOutline(outline, underShade, style = Stroke(width = 4 * strokePx))
                drawOutline(outline, rim, style = Stroke(width = 2 * strokePx))
            }
        }

/**
 * Recessed — an inset well for controls that should read as pressed *in*.
 * Fill with a soft top shade and a taut rim, so it sits sunken against the
 * raised glass around it.
 */
fun Modifier.glassInset(shape: Shape, fill: Color = BagColors.well): Modifier =
    this
        .clip(shape)
        .drawWithCache {
            val dark = BagColors.dark
            val h = size.height
            val outline = shape.createOutline(size, layoutDirection, this)
            val strokePx = 1.dp.toPx()
            // A soft vertical falloff for depth: the well reads as dished out
            // of the glass.
            val body = Brush.verticalGradient(listOf(fill, fill.copy(alpha = fill.alpha * 0.6f)))
            // Inner shadow pooling under the top lip — the recessed cavity.
            val shade = Brush.verticalGradient(
                0.0f to Color.Black.copy(alpha = if (dark) 0.45f else 0.10f),
                0.5f to Color.Transparent,
                startY = 0f, endY = h,
            )
            // A bright bottom lip: the well's far wall catching light.
            val lip = Brush.verticalGradient(
                0.5f to Color.Transparent,
                1.0f to Color.White.copy(alpha = if (dark) 0.14f else 0.90f),
                startY = 0f, endY = h,
            )
            onDrawBehind {
                drawOutline(outline, body)
                // About 3dp of this 6dp stroke survives the clip, forming the inner shadow band
                // along the rim.
                drawOutline(outline, shade, style = Stroke(width = 6 * strokePx))
                // Drawn last so the bright lip sits over the shade where the two bands meet.
                drawOutline(outline, lip, style = Stroke(width = 2 * strokePx))
            }
        }

/** Source-over composite of [accent] onto [base], computed on the raw
 *  colour components. */
private fun blend(base: Color, accent: Color): Color {
    // Resulting alpha is accent alpha plus what the base still shows through; an opaque base gives
    // 1, e.g. 0.10 + 1.0 × 0.90 = 1.0.
    val a = accent.alpha + base.alpha * (1 - accent.alpha)
    // Both inputs fully transparent would make the division below divide by zero.
    if (a <= 0f) return Color.Transparent
    // Each channel is weighted by its alpha and divided back out: with both alphas at 1 before the
    // accent copy, 10% accent gives red = 0.1 × accent + 0.9 × base.
    return Color(
        red = (accent.red * accent.alpha + base.red * base.alpha * (1 - accent.alpha)) / a,
        green = (accent.green * accent.alpha + base.green * base.alpha * (1 - accent.alpha)) / a,
        blue = (accent.blue * accent.alpha + base.blue * base.alpha * (1 - accent.alpha)) / a,
        alpha = a,
    )
}
