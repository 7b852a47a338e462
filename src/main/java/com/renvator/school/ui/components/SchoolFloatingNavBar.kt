/*
 * Draws a top bar whose white background goes from clear to opaque as a progress value rises, with
 * a back button, a centered title, a share button and an optional WeChat button.
 * SchoolFloatingNavBar clamps progress once and uses it for the background opacity, the icon tint
 * and the alpha of the dark circle behind each icon. The title fades on its own animation, driven
 * by showTitle. Each button is a FloatingIconButton, and the whole bar consumes pointer events.
 */
package com.renvator.school.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import com.renvator.school.ui.SchoolColors
import resources.ResourceIds

@Composable
private fun FloatingIconButton(@DrawableRes iconRes: Int, tint: Color?, alpha: Float, size: Dp, onClick: () -> Unit) {
    // The circle is always 28dp and size only scales the icon inside it, so a 20dp icon leaves a
    // 4dp ring of black backdrop.
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha))
            .clickInterval(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null tint keeps the drawable's own colors, which the WeChat button relies on.
        Image(
            painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(size),
            colorFilter = if (tint == null) null else ColorFilter.tint(tint)
        )
    }
}

@Composable
fun SchoolFloatingNavBar(
    title: String,
    progress: Float,
    showTitle: Boolean,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onWechatShare: () -> Unit,
    showWechat: Boolean,
    modifier: Modifier = Modifier
) {
    // The white background comes before this top padding, so it also covers the status bar area
    // while the 44dp row sits below it.
    val statusPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Clamping keeps the color alphas in range when progress overshoots: 1.3 becomes 1 and -0.2
    // becomes 0.
    val ratio = progress.coerceIn(0f, 1f)
    // This fade does not depend on progress; it animates between 0 and 1 each time showTitle
    // changes.
    val animatedTitleAlpha by animateFloatAsState(
        targetValue = if (showTitle) 1f else 0f,
        label = "navTitleAlpha"
    )
    // Icons turn dark once the background passes 55% opacity. For example, ratio 0.6 gives
    // primaryText icons, and the backdrop alpha is 0.35 × 0.4 = 0.14.
    val headContentColor = if (ratio < 0.55f) Color.White else SchoolColors.primaryText
    // icon backgrounds fade out as the bar becomes opaque
    val alpha = 0.35f * (1 - ratio)
    //背景色渐变

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White.copy(ratio))
            .padding(top = statusPadding)
            .height(44.dp)
            .blockNavBarTouchThrough()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FloatingIconButton(ResourceIds.DrawableRes2.iconBack, headContentColor, alpha, 20.dp, onBack)

        // The weight gives the title all the width left between the buttons, so a long title ends
        // in an ellipsis instead of pushing the share button out.
        Box(modifier = Modifier.weight(1f).padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
            Text(
                text = title,
                color = SchoolColors.primaryText.copy(alpha = animatedTitleAlpha),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        FloatingIconButton(ResourceIds.DrawableRes2.iconShare, headContentColor, alpha, 20.dp, onShare)
        if (showWechat) {

            Spacer(Modifier.width(8.dp))
            // Alpha 0 removes the dark circle, and the 28dp icon fills the whole circle in its own
            // colors.
            FloatingIconButton(ResourceIds.DrawableRes2.iconWechat, null, alpha = 0f, 28.dp, onWechatShare)
        }
    }
}

// Consumes every pointer event so touches don't reach content beneath the bar
private fun Modifier.blockNavBarTouchThrough(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // The Final pass comes after the Main pass, where the buttons inside the bar handle
            // their clicks, so they still get the touch before it is consumed here.
            val event = awaitPointerEvent(PointerEventPass.Final)
            event.changes.forEach { change ->
                change.consume()
            }
        }
    }
}
