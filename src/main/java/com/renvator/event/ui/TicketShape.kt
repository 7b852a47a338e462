/*
 * Builds a ticket outline: a rectangle with rounded corners, a notch cut into the middle of the
 * top edge and a mirrored notch in the bottom edge. Corner radius and notch depth are dp values
 * turned into pixels with the given density. Notch x positions come from a 406-unit-wide design
 * scaled to the real width, so notch width grows with the shape while its depth stays fixed.
 */
package com.renvator.event.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class TicketShape(private val radius: Float = 20f) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // radius is read as dp, so the default of 20 gives 20dp corners.
        val r = with(density) { radius.dp.toPx() }
        val notchR = with(density) { 17.dp.toPx() }
        val w = size.width
        val h = size.height

        // Maps an x position of the 406-wide design onto the actual width
        fun scaleX(x: Float): Float = x / 406f * w

        // The path runs clockwise from the left edge just below the top-left corner.
        val path = Path().apply {
            moveTo(0f, r)
            arcTo(Rect(0f, 0f, r * 2, r * 2), 180f, 90f, false)
            lineTo(scaleX(168f), 0f)
            // These three curves form the top notch, from design x 168 to 238, deepest at notchR
            // near x 203 (half of 406). At width 812px it spans 336 to 476px.
            cubicTo(
                scaleX(172f), 0f,
                scaleX(176f), 0.21f * notchR,
                scaleX(191.5f), 0.7f * notchR,
            )
            cubicTo(
                scaleX(198f), notchR,
                scaleX(208f), notchR,
                scaleX(214.5f), 0.7f * notchR,
            )
            cubicTo(
                scaleX(230f), 0.21f * notchR,
                scaleX(234f), 0f,
                scaleX(238f), 0f,
            )
            lineTo(w - r, 0f)
            arcTo(Rect(w - r * 2, 0f, w, r * 2), 270f, 90f, false)
            lineTo(w, h - r)
            arcTo(Rect(w - r * 2, h - r * 2, w, h), 0f, 90f, false)
            // The bottom notch mirrors the top one, measured up from h and traced right to left.
            lineTo(scaleX(238f), h)
            cubicTo(
                scaleX(234f), h,
                scaleX(230f), h - 0.21f * notchR,
                scaleX(214.5f), h - 0.7f * notchR,
            )
            cubicTo(
                scaleX(208f), h - notchR,
                scaleX(198f), h - notchR,
                scaleX(191.5f), h - 0.7f * notchR,
            )
            cubicTo(
                scaleX(176f), h - 0.21f * notchR,
                scaleX(172f), h,
                scaleX(168f), h,
            )
            lineTo(r, h)
            arcTo(Rect(0f, h - r * 2, r * 2, h), 90f, 90f, false)
            close()
        }
        // A Generic outline is used because the notches cannot be expressed as a plain or rounded
        // rectangle.
        return Outline.Generic(path)
    }
}
