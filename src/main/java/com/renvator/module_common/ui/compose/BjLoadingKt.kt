/*
 * Shows an indeterminate loading indicator: a drawable drawn in light gray, with a dark gray copy
 * that fills it from the bottom up over each two-second cycle and then restarts from empty.
 * BjLoading fixes a 51×27 dp box and centers BjLoadingInner, whose Canvas fills that box. One
 * infinite transition drives a progress value from 0 to 1. That value is read only inside the
 * Canvas draw block, so each frame redraws without recomposing.
 */
@file:JvmName("BjLoadingKt")

package com.renvator.module_common.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import res.R

/**
 * Length of one fill cycle in milliseconds, used as the tween duration.
 */
private const val TOTAL = 2000

@Composable
fun BjLoading() {
    Box(
        modifier = Modifier.size(51.dp, 27.dp),
        contentAlignment = Alignment.Center
    ) {
        BjLoadingInner()
    }
}

@Composable
fun BjLoadingInner() {
    val infiniteTransition = rememberInfiniteTransition()

    // RepeatMode.Restart jumps straight back to 0 after reaching 1, so the fill empties at once
    // instead of draining.
    val progress = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(TOTAL),
            repeatMode = RepeatMode.Restart
        )
    )

    // The bitmap is drawn at its own pixel size from the Canvas's top-left corner, not scaled to
    // the box, so width and height here are pixels.
    val imageBitmap = ImageBitmap.imageResource(R.drawable.ic_loading)
    val width = imageBitmap.width
    val height = imageBitmap.height

    val colorLight = Color(0xFFCCCCCC)
    val colorDark = Color(0xFF999999)

    Canvas(modifier = Modifier.fillMaxSize()) {
        // The darker copy fills the image from the bottom up as progress grows
        val offsetY = height * (1 - progress.value)

        // The SrcIn tint keeps the image's alpha shape but replaces its colors, so both layers are
        // flat silhouettes of the same shape.
        drawImage(
            image = imageBitmap,
            dstSize = IntSize(width, height),
            colorFilter = ColorFilter.tint(colorLight, BlendMode.SrcIn)
        )

        // For example, with a 40-pixel-tall image at progress 0.25, offsetY is 30, so only the
        // bottom 10 pixels of the dark copy show. At 0 none of it shows, and at 1 all of it does.
        clipRect(
            top = offsetY,
            bottom = height.toFloat(),
            left = 0f,
            right = width.toFloat(),
            clipOp = ClipOp.Intersect,
            block = {
                drawImage(
                    image = imageBitmap,
                    dstSize = IntSize(width, height),
                    colorFilter = ColorFilter.tint(colorDark, BlendMode.SrcIn)
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BjLoadingPreview() {
    BjLoading()
}
