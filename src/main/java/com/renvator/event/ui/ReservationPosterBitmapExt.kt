/*
 * Bitmap extension that flattens transparency onto a solid background color.
 */
package com.renvator.event.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.createBitmap

/** 去掉 alpha：把带透明通道的位图铺到纯色底上 */
fun Bitmap.flattenOntoColor(color: Int = android.graphics.Color.WHITE): Bitmap {
    // An opaque bitmap is returned as the same instance, so callers must not assume they own a new
    // copy.
    if (!hasAlpha()) return this
    // Draws the fill color first and then the original at the origin.
    val out = createBitmap(width, height)
    Canvas(out).apply {
        drawColor(color)
        drawBitmap(this@flattenOntoColor, 0f, 0f, null)
    }
    return out
}
