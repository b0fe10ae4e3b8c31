/*
 * Renders the glass components off-screen and checks single pixels. render composes content over
 * the palette background in a 200 by 200 scene at density 1, so one dp is one pixel and the
 * coordinates below are in dp. The tests change the shared BagColors.theme and BagFx.lite, and
 * restore resets both after each test so the next one starts from brand and full effects. The last
 * test checks how many aurora images the backdrop keeps, one per size.
 */
package pro.zenridor.bag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.Bitmap
import pro.zenridor.bag.design.BagColors
import pro.zenridor.bag.design.components.BagFx
import pro.zenridor.bag.design.components.BagIcons
import pro.zenridor.bag.design.components.BagPlate
import pro.zenridor.bag.design.components.BagRow
import pro.zenridor.bag.design.components.Chevron
import pro.zenridor.bag.design.components.bagGlass
import pro.zenridor.bag.design.splash.Backdrop
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertNotSame
import kotlin.test.assertSame
import kotlin.test.assertTrue

class GlassTest {
    @AfterTest
    fun restore() {
        BagColors.theme = "brand"
        BagFx.lite = false
    }

    /**
     * The scene is closed in finally, even when rendering throws.
     */
    private fun render(content: @Composable () -> Unit): Bitmap {
        val scene = ImageComposeScene(200, 200, Density(1f)) {
            Box(Modifier.fillMaxSize().background(BagColors.background)) { content() }
        }
        try {
            return Bitmap.makeFromImage(scene.render())
        } finally {
            scene.close()
        }
    }

    /**
     * The relative luminance of one pixel, from 0 for black to 1 for white.
     */
    private fun Bitmap.luminance(x: Int, y: Int) = Color(getColor(x, y)).luminance()

    @Test
    fun rowsAndPlatesFollowThePalette() {
        val row = @Composable {
            Box(Modifier.padding(10.dp)) {
                BagRow("Title", "Subtitle", leading = { BagPlate(BagIcons.Mail, BagColors.blue) }, trailing = { Chevron() })
            }
        }
        // The same composable is rendered before and after the switch; the background inside
        // render also reads the new palette.
        val dark = render(row)
        BagColors.theme = "light"
        val light = render(row)
        // A point on the row's glass, right of the text: dark glass in "brand", bright in "light".
        assertTrue(dark.luminance(150, 15) < 0.3f)
        assertTrue(light.luminance(150, 15) > 0.7f)
        // The plate's icon is drawn in the blue of each palette.
        assertNotEquals(dark.getColor(42, 38), light.getColor(42, 38))
    }

    @Test
    fun liteSkipsTheLift() {
        // The light palette makes a shadow show as a drop in luminance against its bright
        // background.
        BagColors.theme = "light"
        val pane = @Composable {
            // The pane spans 50 to 150 on both axes, so point (100, 156) lies 6 below its bottom
            // edge, inside the shadow a 12dp lift casts.
            Box(Modifier.padding(50.dp).size(100.dp).bagGlass(RoundedCornerShape(8.dp), lift = 12.dp))
        }
        val lifted = render(pane)
        BagFx.lite = true
        val flat = render(pane)
        // An empty render gives the bare background to compare against.
        val background = render {}
        assertTrue(lifted.luminance(100, 156) < background.luminance(100, 156) - 0.02f, "shadow under the pane")
        // With lite on, the pixel under the pane equals the background exactly, so no shadow was
        // drawn.
        assertEquals(background.getColor(100, 156), flat.getColor(100, 156))
    }

    @Test
    fun auroraIsCachedUpToSevenImages() {
        val backdrop = Backdrop()
        val scope = CanvasDrawScope()
        // Only the width varies between calls; the height stays 200.
        fun aurora(width: Float) = backdrop.aurora(Color.Magenta.value, Size(width, 200f), scope)
        val first = aurora(400f)
        // A 400 by 200 area yields a 100 by 50 image, a quarter of each side.
        assertEquals(100 to 50, first.width to first.height)
        // Six more distinct widths make seven images, and the first is still among them.
        for (w in 1..6) aurora(400f + w)
        // Still cached: the very same object comes back.
        assertSame(first, aurora(400f))
        // An eighth distinct width must drop the 400-wide image even though it was just reused, so
        // the next request builds a new one.
        aurora(500f)
        assertNotSame(first, aurora(400f))
    }
}
