/*
 * Holds the two palettes and the observable name of the one in use. Every colour getter looks the
 * palette up again by that name, so any Compose code that reads a colour also reads the theme
 * state and redraws when it changes.
 */
package pro.zenridor.bag.design

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The colours of the chosen [theme]. Observable: a theme switch redraws what reads them.
 */
object BagColors {
    /**
     * The colours of one palette; dark picks the text colour that is drawn on the glass.
     */
    internal class Palette(
        val dark: Boolean,
        val glassTop: Color,
        val glassBottom: Color,
        val well: Color,
        val background: Color,
        val glow: Color,
        val brand: Color,
        val warn: Color,
        val blue: Color,
        val hint: Color,
        val danger: Color,
    )

    /**
     * linkedMapOf keeps insertion order, so brand stays the first key; the themes list, and the
     * theme row that cycles through it, follow this order.
     */
    internal val palettes = linkedMapOf(
        "brand" to Palette(
            dark = true,
            glassTop = Color(0x2EFFFFFF), glassBottom = Color(0x14FFFFFF), well = Color(0x4D000000),
            background = Color(0xFF0B1020), glow = Color(0xFF7C5CFF), brand = Color(0xFF9B82FF),
            warn = Color(0xFFFFB020), blue = Color(0xFF4C94FF), hint = Color(0xFFB4BCD0), danger = Color(0xFFFF5A5F),
        ),
        "light" to Palette(
            dark = false,
            glassTop = Color(0xD9FFFFFF), glassBottom = Color(0xA6F2F4FA), well = Color(0x14000000),
            background = Color(0xFFE9EDF6), glow = Color(0xFFB9A8FF), brand = Color(0xFF5B3DF5),
            warn = Color(0xFFC47700), blue = Color(0xFF1F6FEB), hint = Color(0xFF5A6478), danger = Color(0xFFD92D33),
        ),
    )

    /** The name of the palette in use, one of [palettes]' keys. */
    var theme by mutableStateOf("brand")

    /**
     * getValue throws NoSuchElementException when theme names no palette, so theme must only ever
     * hold one of these keys.
     */
    private val palette get() = palettes.getValue(theme)

    /**
     * Each getter is computed on every read, not stored, so a theme switch changes every value
     * returned from then on.
     */
    val dark get() = palette.dark
    val glassTop get() = palette.glassTop
    val glassBottom get() = palette.glassBottom
    val well get() = palette.well
    val background get() = palette.background
    val glow get() = palette.glow
    val brand get() = palette.brand
    val warn get() = palette.warn
    val blue get() = palette.blue
    val hint get() = palette.hint
    val danger get() = palette.danger
}
