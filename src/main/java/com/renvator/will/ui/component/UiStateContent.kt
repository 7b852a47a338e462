/*
 * Shows a full-screen placeholder for a UiState: a centred spinning indicator while loading, a
 * failure image with a message and a retry button on error, and nothing on success. The spinner is
 * drawn on a Canvas. An infinite transition rotates a ring filled with a sweep gradient, so the
 * ring's bright end seems to chase its transparent tail.
 */
package com.renvator.will.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import app.ui.state.UiState

/**
 * 当state为Loading时显示加载动画
 * 当state为Error时显示失败提示
 * 当state为Success时不显示内容
 */
@Composable
fun UiStateContent(
    state: UiState<*> = UiState.Error(),
    onRetry: () -> Unit = {}
) = when (state) {
    is UiState.Success<*> -> {

    }

    is UiState.Loading -> {
        // The Box fills the parent, so the 50dp indicator sits in the middle of whatever area the
        // caller provides.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            WillLoadingIndicator(modifier = Modifier.size(50.dp))
        }
    }

    is UiState.Error -> {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // contentDescription is null, so accessibility services skip the image and rely on
                // the text below it.
                Image(
                    painter = painterResource(R.drawable.ic_load_failed),
                    contentDescription = null
                )
                Text(
                    text = "当前内容加载失败",
                    color = Color(0xFF999999),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(24.dp))
                // onRetry is passed straight through and this composable keeps no state, so the
                // error view stays until the caller supplies a different state.
                WillButton(
                    Modifier.size(140.dp, 48.dp),
                    "重新加载",
                    18.sp,
                    false,
                    onClick = onRetry
                )
            }
        }
    }
}

/**
 * Both previews draw on a fixed opaque background colour so the content can be seen.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A237E)
@Composable
fun UiStateErrorPreview() {
    UiStateContent(
        state = UiState.Error(),
        onRetry = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1A237E)
@Composable
fun UiStateLoadingPreview() {
    // Loading is used as a value without a constructor call, unlike Error().
    UiStateContent(state = UiState.Loading)
}


@Composable
fun WillLoadingIndicator(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    // The rotation goes linearly from 0 to 360 degrees over 1000 ms and then starts again, so the
    // indicator turns at a steady one turn per second.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "rotation"
    )

    Canvas(modifier = modifier) {
        // The stroke width is a tenth of the shorter side, so at the 50dp size used above the ring
        // is 5dp thick.
        val strokeWidth = size.minDimension / 10f
        // rotation.value is read inside the draw lambda, so each animation frame only redraws the
        // canvas instead of recomposing.
        val currentRotation = rotation.value
        val center = center
        val canvas = drawContext

        // Save the current state
        val size = canvas.size
        // This save and the restore in finally enclose the rotation, so it does not carry over to
        // later drawing even if drawArc throws.
        canvas.canvas.save()
        
        // The arc sweeps a full circle and the gradient runs from transparent to opaque, so a
        // closed ring looks like an arc with a fading tail, and rotating the canvas spins that
        // tail.
        try {
            // Apply rotation
            canvas.transform.rotate(currentRotation, center)

            // Draw the arc
            drawArc(
                brush = Brush.sweepGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color(0x4DFDE501),
                        Color(0xFFFDE501)
                    )
                ),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        } finally {
            // Restore the state
            canvas.canvas.restore()
            // Puts back the draw context size that was captured before save.
            canvas.size = size
        }
    }
}
