/*
 * Draws sky lanterns, each carrying a wish card, that drift from right to left across the screen
 * in an endless loop while bobbing up and down. LanternGroup gives each wish its own height,
 * speed, starting phase, size, card height and tilt by cycling through fixed preset lists by
 * index. FloatingLantern turns two infinite animations into x and y offsets inside the parent Box.
 * Lantern stacks the lantern image, a small connector image and WishCard in one rotated, clickable
 * column. The sample wills list only feeds the previews.
 */
package com.renvator.will.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.borderColor
import colors.textColor
import com.renvator.module_common.data.response.will.WillCountModel
import com.renvator.module_common.data.response.will.WillInfoModel
import res.R
import shape.LanternShape

/**
 * Sample wishes for LanternGroupPreview; each shape code is passed to LanternShape.fromCode in
 * Lantern to pick the lantern image.
 */
val wills = listOf(
    WillInfoModel(
        wishId = "1",
        content = "想去南半球看考拉...",
        waterNum = WillCountModel(10, 5),
        shape = "0"
    ),
    WillInfoModel(
        wishId = "2",
        content = "好运什么时候才轮到我",
        waterNum = WillCountModel(2, 5),
        shape = "1"
    ),


    WillInfoModel(
        wishId = "3",
        content = "什么时候我才能收到",
        waterNum = WillCountModel(4, 5),
        shape = "1"
    ),

    WillInfoModel(
        wishId = "4",
        content = "想去香港理工啊!",
        waterNum = WillCountModel(10, 5),
        shape = "0"
    ),

    WillInfoModel(
        wishId = "5",
        content = "速速拿到OFFER",
        waterNum = WillCountModel(6, 5),
        shape = "1"
    ),


)

/**
 * 孔明灯下方的心愿卡片
 */
@Composable
fun WishCard(
    text: String,
    width: Dp,
    height: Dp,
    isMe: Boolean = false
) {
    // A three-stop yellow gradient fills the card behind its double border.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFFEFAF),
            Color(0xFFFAD850),
            Color(0xFFFFEB9A)
        )
    )

    // The outer Box draws the background and the outer border, an inner Box inset by 2dp draws the
    // second border, and the text is centred on top. The text is capped at 18dp wide, so at 14sp
    // with 1.5sp letter spacing each CJK glyph wraps onto its own line and the wish reads
    // vertically.
    Box(
        modifier = Modifier
            .size(width, height)
            .background(gradientBrush, RoundedCornerShape(3.dp))
            .border(
                width = 0.5.dp,
                color = borderColor(),
                shape = RoundedCornerShape(3.dp) // 外层圆角
            ),

        contentAlignment = Alignment.TopStart
    ) {
        // 内层边框
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(2.dp) // 内层边框更小一点
                .border(
                    width = 0.5.dp,
                    color = borderColor(),
                    shape = RoundedCornerShape(2.dp)
                )
        )


        // 文字内容
        Text(
            text = text,
            color = textColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            modifier = Modifier
                .align(Alignment.Center)
                .width(18.dp)
                .padding(vertical = 8.dp)
        )


        // The badge is drawn only for the current user's wish. It is offset 12dp right and 12dp
        // up, so it hangs over the card's top-right corner.
        if (isMe) {
            // RoundedCornerShape(50) is a 50 percent corner radius, which makes the 24dp badge a
            // circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (12).dp, y = (-12).dp)
                    .size(24.dp)
                    .background(
                        color = Color(if (isMe) 0xFFFFF6B9 else 0x80040404),
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "我",
                    color = if (isMe) textColor() else Color.White,
                    fontSize = 12.sp,
                )
            }
        }


    }

}

/**
 * 移动的孔明灯 - 组合孔明灯和卡片
 */
@Composable
fun BoxScope.FloatingLantern(
    model: WillInfoModel,
    baseY: Dp,
    durationMillis: Int = 30000,
    startProgress: Float = 0f,  // 初始进度 (0=最右侧)
    lanternSize: Dp = 80.dp,
    cardWidth: Dp = 40.dp,
    cardHeight: Dp = 180.dp,
    rotation: Float = 0f,
    onClick: () -> Unit = {}
) {
    // The screen width in dp comes from the configuration, not from the parent's measured width,
    // so the flight path always spans the whole screen.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val density = LocalDensity.current

    // 计算起始和结束位置（从屏幕右侧飞到左侧）
    val totalWidth = remember(screenWidth, lanternSize) {
        screenWidth + lanternSize + cardWidth
    }

    // The label includes the wish id, so each lantern's transition can be told apart in tooling.
    val infiniteTransition = rememberInfiniteTransition(label = "lantern_\$${model.wishId}")

    // 从右到左的移动动画 - 额外移动一个灯笼尺寸，让灯笼完全消失
    // progress范围: 0 = 最右侧, 1 = 完全消失在左侧
    val progress by infiniteTransition.animateFloat(
        initialValue = startProgress,
        targetValue = startProgress + 1f,  // 可以超过1进入循环
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "x_progress_${model.wishId}"
    )

    // 使用 % 1f 循环，让进度可以平滑地从1.1、1.2...继续到...0、0.1...
    val normalizedProgress = progress % 1f

    // 计算当前的 X 位置 - 从右(screenWidth)到左(-(lanternSize + cardWidth))
    val startXPx = with(density) { screenWidth.toPx() }
    // The end point sits lanternSize + cardWidth to the left of the screen edge. That is at least
    // as wide as the column, so the lantern is fully hidden before it wraps back to the right.
    val endXPx = with(density) { -(lanternSize + cardWidth).toPx() }
    // The x position is interpolated linearly from start to end. Progress runs from startProgress
    // to startProgress + 1 and is taken % 1f. With startProgress 0.7, the lantern first moves from
    // 70% of the path to the end, then wraps to the right edge and returns to 70%. Each restart
    // therefore lands on the same position and causes no visible jump. For a 400dp screen with
    // sizes 80dp and 40dp, the path runs from 400dp to -120dp, and a normalized progress of 0.25
    // gives 400 - 520 × 0.25 = 270dp.
    val currentXPx = startXPx + (endXPx - startXPx) * normalizedProgress
    // The pixel value is converted back to dp because Modifier.offset takes Dp.
    val currentX = with(density) { currentXPx.toDp() }

    // 上下浮动动画
    val floatAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            RepeatMode.Reverse
        ),
        label = "float_${model.wishId}"
    )

    // 使用 baseY + 浮动偏移来计算最终位置
    val finalY = baseY + floatAnim.dp

    // The lantern is pinned to the parent's top-start corner and then offset. Its y position
    // swings between baseY and baseY + 10dp, taking 2 seconds each way because the float animation
    // uses RepeatMode.Reverse.
    Lantern(
        model = model,
        modifier = Modifier
            .align(Alignment.TopStart)
            .offset(
                x = currentX,
                y = finalY
            ),
        lanternSize = lanternSize,
        cardWidth = cardWidth,
        cardHeight = cardHeight,
        rotation = rotation,
        onClick = onClick
    )
}

/**
 * Renders one lantern with its wish card hanging below it. The rotation and the click target both
 * cover the whole column, card included.
 */
@Composable
fun Lantern(
    model: WillInfoModel,
    modifier: Modifier = Modifier,
    lanternSize: Dp = 80.dp,
    cardWidth: Dp = 40.dp,
    cardHeight: Dp = 180.dp,
    rotation: Float = 0f,
    onClick: () -> Unit = {}
) {
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFFEFAF),
            Color(0xFFFAD850),
            Color(0xFFFFEB9A)
        )
    )


    // The caller's modifier comes first, so the caller's alignment and offset position the column
    // before it is rotated.
    Column(
        modifier = modifier
            .rotate(rotation)
            .clickable(onClick = onClick)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 孔明灯
        val lantern = if (LanternShape.fromCode(model.shape).isCircle())
            // A circular shape code selects the first image. Every other code, including one
            // fromCode maps to a non-circle, gets the second image.
            R.drawable.gengxin_tiandihe
        else
            R.drawable.gengxin_tiandihe2

        // 灯底建模
        val lowerW = R.drawable.gengxin_tiandihe3

        // ContentScale.Fit keeps the image's aspect ratio inside the square lanternSize box.
        Image(
            painter = painterResource(lantern),
            contentDescription = "孔明灯",
            modifier = Modifier.size(lanternSize),
            contentScale = ContentScale.Fit
        )

        // A thin 4 by 24dp image joins the lantern to the card below it.
        Image(
            painter = painterResource(lowerW),
            contentDescription = null,
            modifier = Modifier
                .size(4.dp, 24.dp)
        )

        // 心愿卡片
        WishCard(
            text = model.content.orEmpty(),
            width = cardWidth,
            height = cardHeight,
            isMe = model.isMe()
        )
    }

}

/**
 * Lays out one FloatingLantern per wish over the full available area. An empty list draws an empty
 * Box.
 */
@Composable
fun LanternGroup(
    wills: List<WillInfoModel>,  // 心愿列表
    modifier: Modifier = Modifier,
    onCardClick: (WillInfoModel) -> Unit = {},
) {
    // 预定义的位置和参数变化
    val baseYPositions = listOf(280.dp, 350.dp, 420.dp, 300.dp, 380.dp, 260.dp)
    // Durations are milliseconds per full crossing, so the lanterns drift at different speeds and
    // do not move in lockstep.
    val durations = listOf(35000, 28000, 32000, 30000, 26000, 33000)
    // The starting phases spread the lanterns across the screen from the first frame instead of
    // all starting at the right edge.
    val startProgresses = listOf(0f, 0.2f, 0.5f, 0.35f, 0.7f, 0.15f)
    val lanternSizes = listOf(70.dp, 80.dp, 60.dp, 75.dp, 65.dp, 85.dp)
    val cardHeights = listOf(160.dp, 180.dp, 140.dp, 170.dp, 150.dp, 190.dp)
    val rotations = listOf(0f, 3f, -2f, 5f, -4f, 2f)

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Each parameter list is indexed with index % size. With six presets, the seventh wish
        // reuses the first wish's height, speed, phase, size, card height and tilt. The click
        // lambda is remembered, keyed on onCardClick and model, so FloatingLantern receives the
        // same instance across recompositions.
        wills.forEachIndexed { index, model ->
            // 灯灯的点击事件
            val onLanternClick = remember(onCardClick, model) {
                { onCardClick(model) }
            }
            FloatingLantern(
                model = model,
                baseY = baseYPositions[index % baseYPositions.size],
                durationMillis = durations[index % durations.size],
                startProgress = startProgresses[index % startProgresses.size],
                lanternSize = lanternSizes[index % lanternSizes.size],
                cardWidth = 40.dp,
                cardHeight = cardHeights[index % cardHeights.size],
                rotation = rotations[index % rotations.size],
                onClick = onLanternClick
            )
        }
    }
}


/**
 * Previews the animated group over a dark blue background using the sample wills.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000044)
@Composable
fun LanternGroupPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000044)),
        contentAlignment = Alignment.TopStart
    ) {
        LanternGroup(
            wills = wills
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000044)
@Composable
fun LanternPreview() {

    Box(
        modifier = Modifier.size(200.dp, 400.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Previews a single static lantern with a ball-shaped lantern image, centred in a 200 by
        // 400dp box.
        Lantern(
            model = WillInfoModel(
                wishId = "1",
                content = "想去香港理工啊！",
                shape = LanternShape.Ball.code
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }

}
