/*
 * Draws a glowing, pill-shaped call-to-action button and routes clicks on a wish to tracking,
 * publishing, reward or account-binding flows. WillButton layers three stacked children in one
 * Box: a blurred pulsing ring, a gradient pill that takes the clicks, and a glowing label. All of
 * its animated values come from a single infinite transition. fulfillWish sends a tracking event
 * and then opens the publish page. handleWillClick picks a flow from the WillAction, and its Post
 * branch reaches fulfillWish either directly or after a one-time dialog.
 */
package com.renvator.will.ui.component

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import tracking.EventModule
import app.will.WillAction
import app.will.router.MakeRoute
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.CacheManager
import com.renvator.module_common.util.LogUtils
import com.renvator.will.R
import com.renvator.will.util.FulfillingPopUtil
import com.renvator.will.util.WillNavigator
import com.renvator.will.util.WillUtil
import org.json.JSONObject

/**
 * Design-time preview only. It draws the button over a full-screen background image so the glow
 * and translucency can be judged against real content.
 */
@Preview(showBackground = true, backgroundColor = 0xFF3F51B5, showSystemUi = true)
@Composable
private fun ShinningButtonPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // 背景图片
        Image(
            painter = painterResource(id = R.drawable.will_preview_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // The 50dp bottom padding lifts the button off the screen edge, so the unbounded blur halo
        // below it stays visible in the preview.
        Box(modifier = Modifier.padding(bottom = 50.dp), contentAlignment = Alignment.TopStart) {
            WillButton(
                text = "开启心愿",
                showIcons = true,
                onClick = {}
            )
        }
    }
}

/**
 * Sends the fulfill_wish_click event with the wish's schoolName, then opens the publish page
 * tagged with the Will source, the wish topic and the wishId as bizId. The context must be a
 * ComponentActivity, or the cast throws ClassCastException.
 */
fun fulfillWish(context: Context, will: WillInfoModel) {
    AnalyticsServiceProxy.track(
        "fulfill_wish_click",
        JSONObject().put(
            "wish_uni",
            will.schoolName
        )
    )
    CorePostActivityUtil.startPublishPage(
        context as ComponentActivity,
        publicNotifySource = EventModule.Will.value,
        topicTxt = will.topic,
        bizId = will.wishId
    )
}

/**
 * With the default modifier, requiredWidthIn caps the width at 222dp and the later fillMaxWidth
 * expands to that cap, so on a 360dp-wide screen the button is 222dp wide. Passing any other
 * modifier drops this cap, and the button fills the parent's width.
 */
@Composable
fun WillButton(
    modifier: Modifier = Modifier.requiredWidthIn(min = 0.dp, max = 222.dp),
    text: String = "放飞心愿",
    fontSize: TextUnit = 20.sp,
    showIcons: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // One transition drives every animated value here, so they share a clock and restart together
    // when the composable leaves and re-enters composition.
    val infiniteTransition = rememberInfiniteTransition(label = "breathing")
    // The blur radius of the outer ring runs from 2dp up to 10dp over 2000ms and then back, giving
    // a 4000ms breathing cycle. LinearOutSlowInEasing makes the ring swell quickly and then
    // settle.
    val scale by infiniteTransition.animateFloat(
        initialValue = 2f, targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // Fades both borders from opaque white to 0x22 alpha white and back every 2000ms. Because the
    // same value feeds the halo ring and the pill border, the two pulse in step with the blur
    // above.
    val borderColor by infiniteTransition.animateColor(
        initialValue = Color(0xFFFFFFFF), targetValue = Color(0x22FFFFFF),
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val borderWidth by infiniteTransition.animateFloat(
        initialValue = 2f, targetValue = 0.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.3f, targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    // The height is fixed at 64dp. The children draw in order, halo first, then the pill, then the
    // text, so each later child paints over the earlier ones.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 呼吸边框效果
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(scale.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)
                .border(width = 2.dp, color = borderColor, shape = CircleShape)
        )
        // 主按钮
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.3f),  // 顶部：白色，30%透明度
                            Color(0xFF3D84FF).copy(alpha = 0.3f)  // 底部：#3D84FF，30%透明度
                        )
                    )
                )
                .border(width = 2.dp, color = borderColor, shape = CircleShape)
                .clickable(enabled, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // 箭头图标
            if (showIcons) {
                // The size is set before the padding, so the 12dp start padding is taken out of
                // the 53dp box. The arrow draws in a 41dp by 8dp area, 12dp in from the left edge
                // of the pill.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 53.dp, height = 8.dp)
                        .padding(start = 12.dp)
                        .align(Alignment.CenterStart)
                )
                // Mirrors the left arrow: the 12dp end padding leaves a 41dp-wide drawing area
                // that ends 12dp before the right edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 53.dp, height = 8.dp)
                        .padding(end = 12.dp)
                        .align(Alignment.CenterEnd)
                )
            }
        }

        // 文字
        Box(contentAlignment = Alignment.TopStart) {
            // 模糊的彩色底字作为光晕
            Text(
                text = text,
                modifier = Modifier.blur(radius = 1.dp),
                color = Color(0xFF7AB6FF),
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold
            )
            // Drawn over the 1dp-blurred light-blue copy with the same size and weight, so the two
            // glyphs overlap exactly and only the blur shows around the white letters as a glow.
            Text(
                text = text,
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * fastGoLogin is only used in the fallback branch, and only as a list to append to. A null list
 * makes that append a no-op.
 */
fun handleWillClick(
    context: Context,
    fastGoLogin: MutableList<Any>? = null,
    will: WillInfoModel,
    type: WillAction
) {
    // The Fulfill, Review, Post and Reward cases are handled explicitly, and every other
    // WillAction falls through to the else branch.
    when (type) {
        // Sends the same fulfill_wish_click event as fulfillWish, but then opens the fulfilling
        // screen through WillNavigator with only the wishId instead of the publish page.
        WillAction.Fulfill -> {
            AnalyticsServiceProxy.track(
                "fulfill_wish_click",
                JSONObject().put("wish_uni", will.schoolName)
            )
            WillNavigator.launchFulfilling(context, will.wishId)
        }

        // Nothing is shown to the user for a wish under review. The message only goes to the log.
        WillAction.Review -> LogUtils.logString("还愿贴正在审核中，请勿重复发帖")

        // The dialog path runs only when the wish reports a successful fulfillment and
        // CacheManager.shouldShowTip() returns false. In every other case it goes straight to
        // fulfillWish.
        WillAction.Post -> {
            // 提示弹窗只弹一次，回调后继续发帖
            if (will.isHasFulfillSuccess() && !CacheManager.shouldShowTip()) {
                // The tip is marked as shown before the dialog opens, so it counts as shown even
                // if the dialog is dismissed without triggering its callback.
                CacheManager.markTipShown()
                // The publish page opens from the dialog's callback, not right after this call, so
                // the flow waits for the dialog's action.
                FulfillingPopUtil.showWishSuccessDialog(context) {
                    fulfillWish(context, will)
                }
            } else {
                fulfillWish(context, will)
            }
        }

        // Claiming the reward is handed off entirely to WillUtil with the same context and wish.
        WillAction.Reward -> WillUtil.claimReward(context, will)

        else -> {
            // This catches every other WillAction. Enterprise or verified users get MakeRoute
            // appended to the caller's list, and nothing happens if that list is null. Everyone
            // else is routed through PhoneBindingRouter, which also needs a ComponentActivity
            // context.
            if (UserManager.isEnterpriseUser() || UserManager.isRealNameVerified()) {
                fastGoLogin?.add(MakeRoute)
            } else {
                PhoneBindingRouter.start(context as ComponentActivity)
            }
        }
    }
}
