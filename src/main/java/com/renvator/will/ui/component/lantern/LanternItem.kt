/*
 * Draws one wish as a clickable, gently bobbing lantern card. The wish's shape and bless count
 * choose the lantern image and the shared tag offset, and its light level chooses the lantern size
 * and a darkening mask. Inside a BoxWithConstraints the lantern is scaled down to the parent's
 * width, then a Column stacks the "我" badge, the lantern image, the tag image and the summarized
 * wish text. Only the lantern image shrinks with the parent; the badge, tag and summary keep fixed
 * sizes. Preview functions render the bless counts 1, 3 and 10 with shapes "0" and "1".
 */
package com.renvator.will.ui.component.lantern

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.module_common.data.response.will.WillCountModel
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.TextSummarizer
import app.compose.clickable
import kotlin.random.Random
import res.R
import ui.theme.AppColors

/**
 * 花灯卡片组件
 *
 * @param will 愿望信息模型
 * @param onClick 花灯点击回调
 * @param modifier 修饰符
 */
@Composable
fun LanternItem(
    will: WillInfoModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 解析花灯样式
    val shape = will.shape
    val counts = will.counts
    // A wish without counts is treated as having zero blessings, so it reaches the style resolver
    // and the offset calculation like any other wish.
    val blessCount = counts?.blessCount ?: 0
    
    // 根据造型和祝福数确定花灯图片
    val lanternBgResId = LanternStyleResolver.resolveStyle(shape, blessCount)
    
    // 获取密度，用于dp到px的转换
    val density = LocalDensity.current
    
    // 摆动动画
    val infiniteTransition = rememberInfiniteTransition()
    
    // 以wishId的哈希值为种子随机决定动画起点（0 或 10），让每个灯笼的摆动相互错开且稳定
    val amplitudeZero = remember(will.wishId) { Random(will.wishId.hashCode()).nextBoolean() }  // 50%-50% 概率
    // The two branches only swap the endpoints, so every lantern moves between 0 and 10 dp. The
    // seed comes from String.hashCode of wishId, so a given wish always starts in the same
    // direction across recompositions and launches, while different wishes drift out of step.
    val amplitude = if (amplitudeZero) 0f else 10f
    val amplitudeMin = if (amplitudeZero) 10f else 0f
    
    // Reverse mode runs 2500 ms one way and 2500 ms back, a 5-second cycle. The value is applied
    // as a y offset in dp, so the card only moves down from its slot by up to 10 dp and never
    // shifts its neighbours' layout.
    val offset by infiniteTransition.animateFloat(
        initialValue = amplitude,
        targetValue = amplitudeMin,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500, // 约2.5秒
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    
    // 尺寸（宽, 高），随造型和亮度变化
    val (wrapWidth, wrapHeight) = if (shape == "0") {
        // Shape "0" uses the first size table and every other shape value uses the second. For
        // example, a high-light shape "1" lantern is 110 by 127 dp before any scaling.
        when {
            // Low light is checked before medium, so a wish that reports both gets the low-light
            // size.
            will.isLowLight() -> Pair(56f.dp, 60f.dp) // 低亮度
            will.isMediumLight() -> Pair(80f.dp, 86f.dp) // 中亮度
            else -> Pair(110f.dp, 119f.dp) // 高亮度
        }
    } else {
        when {
            will.isLowLight() -> Pair(50f.dp, 58f.dp) // 低亮度
            will.isMediumLight() -> Pair(80f.dp, 92f.dp) // 中亮度
            else -> Pair(110f.dp, 127f.dp) // 高亮度
        }
    }
    
    // 灰色遮罩透明度
    val grayMaskOpacity = when {
        // The same low-before-medium order as the size tables; an opacity of 0 turns off both the
        // tag tint and the summary overlay below.
        will.isLowLight() -> 0.5f
        will.isMediumLight() -> 0.3f
        else -> 0f
    }
    
    // 标签宽度
    val tagWidth = 40.dp
    val highlightColor = Color(0xFFFFFCE0)
    // 摘要文字颜色
    val summaryTextColor = Color(0xFFA67B02)
    
    // 标签背景渐变
    val tagGradient = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFFFD4),
            Color(0xFFFFFCA4),
            Color(0xFFFFFFC0)
        )
    )
    
    // 使用 BoxWithConstraints 获取父容器的可用宽度
    BoxWithConstraints(
        modifier = modifier
            // 应用动画偏移（摆动效果）
            .offset(y = offset.dp)
            // 包裹内容，顶部居中对齐
            .wrapContentSize(Alignment.TopCenter)
            // 添加点击事件
            .clickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        // 计算缩放比例：当内容宽度 wrapWidth 大于父容器可用宽度时按比例缩小
        val rate = if (maxWidth > 0.dp && maxWidth != Dp.Infinity && wrapWidth > maxWidth) {
            // Dividing Dp by Dp gives a plain Float. For example, a parent 88 dp wide and a
            // high-light lantern 110 dp wide give a rate of 0.8.
            maxWidth / wrapWidth
        } else {
            // Rate stays 1 for an unbounded parent (Dp.Infinity) or a zero-width one, so the
            // lantern is never scaled to nothing or to an infinite size.
            1f
        }
        
        // 计算实际显示的 width/height（根据缩放比例调整）
        // 当父容器较窄时，灯笼图片通过 ContentScale.Fit 自动适应容器大小
        val displayWidth = wrapWidth * rate
        // Height uses the same rate so the aspect ratio holds: at rate 0.8 a 110 by 119 dp lantern
        // becomes 88 by 95.2 dp.
        val displayHeight = wrapHeight * rate
        
        // Column 容器
        Column(
            // 使用 width 修饰符限制宽度（根据父容器动态调整）
            modifier = Modifier.width(displayWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 我的标签
            TagMe(will = will)
            
            // 灯笼背景图片（使用ContentScale.Fit自动适应容器大小）
            Image(
                painter = painterResource(id = lanternBgResId),
                contentDescription = null, // null表示仅用于装饰
                modifier = Modifier
                    // 宽度和高度都会根据父容器大小进行缩放
                    .size(width = displayWidth, height = displayHeight),
                contentScale = ContentScale.Fit
            )
            
            // 标签与摘要共用的偏移
            val lanternOffset = with(density) { computeLanternOffset(shape, blessCount) }
            
            // 标签背景图片（固定尺寸，不随缩放变化）
            Image(
                painter = painterResource(id = R.drawable.lantern_tag),
                contentDescription = null,
                modifier = Modifier
                    .size(tagWidth, 67.dp)
                    .offset { lanternOffset },
                contentScale = ContentScale.FillBounds,
                // 根据亮度添加灰度遮罩，透明度由 grayMaskOpacity 决定
                colorFilter = if (grayMaskOpacity > 0f) {
                    // 创建半透明的黑色遮罩
                    ColorFilter.tint(
                        color = Color.Black.copy(alpha = grayMaskOpacity),
                        blendMode = BlendMode.SrcAtop
                    )
                } else {
                    // No filter for high-light wishes. Otherwise SrcAtop paints the translucent
                    // black only over the tag image's own pixels, so its transparent areas stay
                    // clear.
                    null
                }
            )
            
            // 摘要
            val summary = TextSummarizer.summarize(will.content)
            // Its offset is derived from the same lanternOffset as the tag image, so text and tag
            // move together. Offsets are applied at placement, so the Column still reserves the
            // unshifted space. Padding comes before the 40 dp width, so the box takes 44 dp and
            // the gradient fills the inner 40 dp.
            Box(
                modifier = Modifier
                    .offset { getLanternItemContentOffset(lanternOffset) }
                    // 内部边距
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(tagGradient, RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                    .width(tagWidth),
                contentAlignment = Alignment.TopStart
            ) {
                // 内部边框
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp)
                        .padding(bottom = 2.dp)
                        .border(
                            0.5.dp,
                            AppColors.borderColor(),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(vertical = 2.dp)
                ) {
                    // Text fills the bordered box and is centred, so short summaries sit in the
                    // middle of the 40 dp strip. Longer ones wrap at 19 sp per line and grow the
                    // box downward.
                    Text(
                        text = summary,
                        fontSize = 14.sp,
                        letterSpacing = 2.sp,
                        lineHeight = 19.sp,
                        color = summaryTextColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // 亮度不足时在摘要上叠加灰色遮罩
                if (grayMaskOpacity > 0f) {
                    // Drawn after the text, so it darkens both text and gradient. matchParentSize
                    // takes the surrounding Box's size without affecting its measurement, and the
                    // bottom-rounded shape matches the gradient's corners.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(
                                Color.Black.copy(alpha = grayMaskOpacity),
                                RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Every preview uses wishId "1", so all of them start the sway in the same direction.
 */
@Preview
@Composable
private fun LanternMBPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 3,
                ),
            shape = "0",
        )
    LanternItem(will = will, onClick = {})
}

@Preview
@Composable
private fun LanternMEPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 3,
                ),
            shape = "1",
        )
    LanternItem(will = will, onClick = {})
}

@Preview
@Composable
private fun LanternSBPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 1,
                ),
            shape = "0",
        )
    LanternItem(will = will, onClick = {})
}

@Preview
@Composable
private fun LanternSEPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 1,
                ),
            shape = "1",
        )
    LanternItem(will = will, onClick = {})
}

/**
 * Shows the "我" badge only when the wish's author id equals the current user id. runCatching turns
 * an exception from getUserId into a null id for the comparison instead of crashing composition.
 */
@Composable
private fun TagMe(
    will: WillInfoModel,
    modifier: Modifier = Modifier,
) {
    // 仅在当前用户自己的花灯上显示“我”标签
    val isCurrentUserLantern =
        will.author?.userId ==
            runCatching { UserManager.getUserId() }.getOrNull()
    // Returning early emits nothing, so for other users' lanterns the Column starts directly with
    // the lantern image. For the user's own lanterns the 24 dp badge and its 2 dp bottom padding
    // add 26 dp above the image.
    if (!isCurrentUserLantern) {
        return
    }
    Box(
        modifier =
            modifier
                .padding(bottom = 2.dp)
                .size(24.dp)
                .background(Color(0xFFFFF6B9), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "我",
            color = AppColors.textColor(),
            fontSize = 12.sp,
        )
    }
}

/**
 * Bless count 10 previews, one for shape "0" and one for shape "1".
 */
@Preview
@Composable
private fun LanternBBPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 10,
                ),
            shape = "0",
        )
    LanternItem(will = will, onClick = {})
}

@Preview
@Composable
private fun LanternBEPreview() {
    val will =
        WillInfoModel(
            wishId = "1",
            content = "Hi",
            counts =
                WillCountModel(
                    blessCount = 10,
                ),
            shape = "1",
        )
    LanternItem(will = will, onClick = {})
}

@Composable
fun LanternContent(
    will: WillInfoModel,
) {
}
