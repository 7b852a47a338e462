/*
 * Composables for a numbered step-progress strip: each step is drawn as a 40dp circle above a
 * title in one of three states (current, finished or pending), and dashed or solid connector lines
 * go between steps. None of them hold state, so the caller decides each step's state and lays out
 * steps and connectors. Pending circles and both connectors share the same fixed olive color, and
 * titles use AppColors.primary. The connectors are Canvas drawings that hand their DrawScope to
 * private line helpers.
 */
package com.renvator.auth.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.auth.AuthResources
import ui.theme.AppColors

@Composable
fun DashConnector(modifier: Modifier = Modifier) {
    // The padding is applied before the height, so the drawing area is 2dp tall inside a 42dp-tall
    // box, putting the line about 21dp down. Width comes only from the passed modifier; with none
    // the Canvas has zero width and draws nothing.
    Canvas(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 20.dp)
            .height(2.dp),
    ) {
        drawDashLine(this)
    }
}

// Dashed hairline across the full width, vertically centered.
private fun drawDashLine(scope: DrawScope) {
    val color = Color(0xFF59552A)
    val y = scope.size.height / 2
    // The dash intervals are raw pixels (8 on, 6 off, phase 0), not dp, so dashes look shorter on
    // denser screens.
    scope.drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(scope.size.width, y),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(8f, 6f),
            0f,
        ),
    )
}

@Composable
fun ProgressCurrentItem(number: Int, title: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The outer 40dp box has a 2dp border with radius 20dp, half its size, so it is a ring.
        // The 4dp padding leaves 32dp inside, and the 16dp clip rounds that into a filled inner
        // circle with a visible gap from the ring.
        Box(
            modifier = Modifier
                .size(40.dp)
                .border(2.dp, Color(0xFF252525), RoundedCornerShape(20.dp))
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF252525)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = number.toString(),
                    color = AppColors.numberText(),
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The title sits 4dp below the circle at full primary color, the same as for finished
        // steps.
        Text(
            text = title,
            color = AppColors.primary(),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

@Composable
fun ProgressFinishedItem(title: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // This uses the same ring-and-inner-circle geometry as the current step, but in the
        // primary color and with an icon instead of a number.
        Box(
            modifier = Modifier
                .size(40.dp)
                .border(2.dp, AppColors.primary(), RoundedCornerShape(20.dp))
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.primary()),
                contentAlignment = Alignment.Center,
            ) {
                // The null contentDescription makes accessibility services skip the icon, leaving
                // the title as the step's only label.
                Image(
                    painter = painterResource(id = AuthResources.Drawables.progressFinished),
                    contentDescription = null,
                )
            }
        }
        Text(
            text = title,
            color = AppColors.primary(),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

@Composable
fun ProgressPendingItem(number: Int, title: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A pending step has no ring: a single 40dp circle (radius 20dp) filled with the connector
        // color.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF59552A)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = number.toString(),
                color = AppColors.numberText(),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // copy(alpha = 0.6f) dims the primary color to mark the title as not yet reached.
        Text(
            text = title,
            color = AppColors.primary().copy(alpha = 0.6f),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

@Composable
fun SolidConnector(modifier: Modifier = Modifier) {
    Canvas(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 20.dp)
            .height(2.dp),
    ) {
        drawSolidLine(this)
    }
}

// Solid 2dp line across the full width, vertically centered.
private fun drawSolidLine(scope: DrawScope) {
    val color = Color(0xFF59552A)
    val y = scope.size.height / 2
    // The 2dp stroke is converted with the scope's density so it matches the 2dp Canvas height
    // exactly.
    scope.drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(scope.size.width, y),
        strokeWidth = with(scope) { 2.dp.toPx() },
    )
}
