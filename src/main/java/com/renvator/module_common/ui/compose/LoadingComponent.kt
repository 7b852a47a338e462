/*
 * Draws a placeholder for a UiState: a spinning ring while loading, an image with a message and
 * optional retry button for errors and for empty successful results, and nothing for a successful
 * result that has content. LoadingComponent picks the branch and passes its shared styling to
 * ErrorContent, choosing the empty or the error retry text, visibility and callback.
 * LoadingIndicator draws the spinner. The three previews show each placeholder branch on a dark
 * background, so the caller must render real data itself when Success carries content.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import app.compose.clickable
import res.ResourceIds
import app.ui.state.UiState
import ui.theme.AppColors

/**
 * 用于展示模拟Loading效果的方法
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF1A237E)
fun UiStateLoadingPreview() {
    // Shows the Loading branch, which ignores every styling parameter and draws only the 50dp
    // spinner.
    LoadingComponent(uiState = UiState.Loading)
}

/**
 * 用于展示模拟错误效果的方法
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF1A237E)
fun UiStateErrorPreview() {
    // The retry button is visible here because showErrorRetry defaults to true, but the empty
    // lambda makes tapping it do nothing.
    LoadingComponent(
        uiState = UiState.Error(),
        onErrorRetry = {}
    )
}

/**
 * 用于展示模拟空数据效果的方法
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF1A237E)
fun UiStateEmptyPreview() {
    // An empty list takes the empty-content branch; a list with items would make this preview draw
    // nothing.
    LoadingComponent(
        uiState = UiState.Success(emptyList<String>())
    )
}

/**
 * 用于展示空数据和错误状态下的占位组件
 *
 * 图片和文案决定组件的显示，重试按钮可以通过参数显示或者隐藏。
 *
 * @param message 文案的显示内容
 * @param imageRes 图片的资源信息
 * @param showRetry 控制是否显示重试按钮
 * @param retryText 展示重试文案
 * @param onRetry 重试按钮的点击回调
 * @param imageWidth 图片宽度
 * @param imageSpacing 图片和文案之间的间隔
 * @param topPadding 顶部内边距（偏移量）
 * @param retryWidth 重试按钮的宽度
 * @param retryHeight 重试按钮的高度
 * @param retryHorizontalPadding 重试按钮文字左右间距
 * @param cornerRadius 重试按钮的圆角半径
 * @param containerColor 重试按钮的容器颜色
 * @param borderColor 重试按钮的边框颜色
 * @param textColor 重试按钮的文字颜色
 * @param fontWeight 重试按钮的文字粗细
 */
@Composable
fun ErrorContent(
    message: String = "当前内容为空",
    imageRes: Int,
    imageWidth: Dp = Dp.Unspecified,
    imageSpacing: Dp = 0.dp,
    topPadding: Dp = Dp.Unspecified,
    showRetry: Boolean = true,
    retryText: String = "重新加载",
    retryWidth: Dp = 140.dp,
    retryHeight: Dp = 48.dp,
    retryHorizontalPadding: Dp = 0.dp,
    cornerRadius: Dp = 24.dp,
    containerColor: Color = AppColors.containerColor(),
    borderColor: Color = Color.Transparent,
    textColor: Color = AppColors.retryTextColor(),
    fontWeight: FontWeight = FontWeight.W600,
    onRetry: () -> Unit = {}
) {
    // The Box fills its parent so the content can be placed in it. With topPadding left
    // unspecified the content is centred both ways; with topPadding = 80.dp it is pinned to the
    // top centre and starts 80dp down.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                // 当指定偏移量后，Box在纵向上应该靠顶部摆放，否则内容居中显示
                if (!topPadding.isUnspecified) Modifier.padding(top = topPadding) else Modifier
            )
        ,
        contentAlignment = if (topPadding.isUnspecified) Alignment.Center else Alignment.TopCenter
    ) {
        // The Column wraps its children, so its height is image plus spacing plus text plus the
        // optional button, and the Box alignment positions that whole block.
        Column(
            // 这里设置纵向内容顶部对齐
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An unspecified imageWidth keeps the painter's own size. Any set value becomes a
            // square of that side, so a non-square drawable is fitted inside it.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = if (imageWidth.isUnspecified) Modifier else Modifier.size(imageWidth)
            )
            // The spacer is added only for a positive gap, so the default 0.dp adds nothing
            // between image and text.
            if (imageSpacing > 0.dp) {
                Spacer(modifier = Modifier.height(imageSpacing))
            }
            // The message colour always comes from the theme; textColor and fontWeight apply only
            // to the retry label.
            Text(
                text = message,
                color = AppColors.messageColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // When shown, the button always sits a fixed 24dp below the message.
            if (showRetry) {
                Spacer(modifier = Modifier.height(24.dp))
                val buttonShape = RoundedCornerShape(cornerRadius)
                // Background is applied before border, so the 1dp border is drawn over the fill,
                // and both use the same shape so their corners match. The default transparent
                // border is still 1dp wide but not visible. An unspecified retryWidth lets the
                // button size to its label plus retryHorizontalPadding.
                val buttonModifier = Modifier
                    .height(retryHeight)
                    .then(
                        if (retryWidth.isUnspecified) Modifier else Modifier.width(retryWidth)
                    )
                    .background(containerColor, buttonShape)
                    .border(1.dp, borderColor, buttonShape)
                // onRetry is attached to the whole button box rather than the label, so the full
                // sized and shaped area receives the tap.
                Box(
                    modifier = buttonModifier.clickable(onRetry),
                    contentAlignment = Alignment.Center
                ) {
                    // With the default fixed 140dp width, retryHorizontalPadding only narrows the
                    // room for the label; it widens the button only when retryWidth is
                    // unspecified.
                    Text(
                        text = retryText,
                        modifier = Modifier.padding(horizontal = retryHorizontalPadding),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = fontWeight
                    )
                }
            }
        }
    }
}

/**
 * 通过接收的UI状态来确定显示的内容和文案
 *
 * 根据UI状态，显示了不同的空内容、错误状态和加载中状态。
 *
 * @param uiState 接收的状态参数
 * @param message 缺省状态的文案
 * @param imageRes 展示于UI中的图片资源信息
 * @param imageWidth 图片的预计占用宽度
 * @param imageSpacing 图片和文案之间的间隔
 * @param topPadding 顶部内边距（偏移量）
 * @param showEmptyRetry 缺省状态中是否显示重试按钮
 * @param emptyRetryText 缺省状态中重试按钮的文案
 * @param errorRetryText 错误状态中重试按钮的文案
 * @param showErrorRetry 错误状态中是否显示重试按钮
 * @param retryWidth 如有重试按钮，则设定重试按钮的宽度
 * @param retryHeight 如有重试按钮，则设定重试按钮的高度
 * @param retryHorizontalPadding 如有重试按钮，则设计重试内容距离两边的间距
 * @param cornerRadius 如有重试按钮，则设定重试按钮的圆角
 * @param containerColor 如有重试按钮，则设定重试按钮的容器颜色
 * @param borderColor 如有重试按钮，则设定重试按钮的边框颜色
 * @param textColor 如有重试按钮，则设定重试按钮的文字颜色
 * @param fontWeight 如有重试按钮，则设定重试按钮的文字粗细
 * @param onEmptyRetry 缺省状态下重试按钮的点击回调
 * @param onErrorRetry 错误状态下重试按钮的点击回调
 */
@Composable
fun LoadingComponent(
    uiState: UiState<*>,
    message: String = "暂无内容",

    imageRes: Int = ResourceIds.DrawableRes.placeholder,
    imageWidth: Dp = Dp.Unspecified,
    imageSpacing: Dp = 0.dp,
    topPadding: Dp = Dp.Unspecified,

    // 缺省状态下的Retry处理
    showEmptyRetry: Boolean = false,
    emptyRetryText: String = "",

    // 错误状态下的Retry处理
    errorRetryText: String = "重新加载",
    showErrorRetry: Boolean = true,

    // 重试按钮UI样式
    retryWidth: Dp = 140.dp,
    retryHeight: Dp = 48.dp,
    retryHorizontalPadding: Dp = 0.dp,
    cornerRadius: Dp = 24.dp,
    containerColor: Color = AppColors.containerColor(),
    borderColor: Color = Color.Transparent,
    textColor: Color = AppColors.retryTextColor(),
    fontWeight: FontWeight = FontWeight.W600,

    // 重试回调
    onEmptyRetry: () -> Unit = {},
    onErrorRetry: () -> Unit = {},
) {
    // Success counts as empty only when result is null or a List with no items. For example,
    // Success(emptyList<String>()) shows the placeholder, Success(listOf("a")) draws nothing, and
    // an empty Map or empty String also draws nothing, because neither is a List.
    when(uiState) {
        is UiState.Success -> {
            // 数据为null或空列表时显示缺省状态
            if(uiState.result == null || (uiState.result is List<*> && uiState.result.isEmpty())) {
                // The empty branch uses the message parameter and the empty retry settings, so by
                // default it shows no button (showEmptyRetry is false and emptyRetryText is
                // empty).
                ErrorContent(
                    message = message,
                    imageRes = imageRes,
                    imageWidth = imageWidth,
                    imageSpacing = imageSpacing,
                    topPadding = topPadding,
                    showRetry = showEmptyRetry,
                    retryText = emptyRetryText,
                    retryWidth = retryWidth,
                    retryHeight = retryHeight,
                    retryHorizontalPadding = retryHorizontalPadding,
                    cornerRadius = cornerRadius,
                    containerColor = containerColor,
                    borderColor = borderColor,
                    textColor = textColor,
                    fontWeight = fontWeight,
                    onRetry = onEmptyRetry
                )
            }
        }
        is UiState.Loading -> {
            // Loading ignores imageRes, topPadding and the button styling and centres a fixed 50dp
            // spinner in the full area.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(modifier = Modifier.size(50.dp))
            }
        }
        is UiState.Error -> {
            // The error branch never uses the message parameter. It shows the state's own message,
            // falling back to a built-in text only when that is null.
            ErrorContent(
                /**
                 * 显示 UiStateError 中传递过来的错误描述信息
                 */
                message = uiState.message ?: "当前内容加载失败",
                imageRes = imageRes,
                imageWidth = imageWidth,
                imageSpacing = imageSpacing,
                topPadding = topPadding,
                showRetry = showErrorRetry,
                retryText = errorRetryText,
                retryWidth = retryWidth,
                retryHeight = retryHeight,
                retryHorizontalPadding = retryHorizontalPadding,
                cornerRadius = cornerRadius,
                containerColor = containerColor,
                borderColor = borderColor,
                textColor = textColor,
                fontWeight = fontWeight,
                onRetry = onErrorRetry
            )
        }
    }
}

/**
 * 提供旋转加载中效果的容器
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier
) {
    // The transition runs for as long as this composable stays in composition and stops when it
    // leaves.
    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    // 表示无限循环动画中的总旋转角度
    val rotate by infiniteTransition.animateFloat(
        // 定义动画的初始角度值
        initialValue = 0f,
        // 定义动画的目标数值
        targetValue = 360f,
        /*
        *   定义动画的规格：在1000毫秒内从initialValue到targetValue线性变化，并无限重复
        * */
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        /*
        *   调试器注册元信息的标签描述
        * */
        label = "rotation"
    )

    /*
    *   Canvas 是一个Compose提供的开放式绘制画布容器
    * */
    Canvas(modifier = modifier) {
        // The stroke is one tenth of the shorter canvas side, for example 5dp on the 50dp canvas
        // used by LoadingComponent.
        val strokeWidth = size.minDimension / 10f

/*
*   以画布中心为轴心旋转后绘制渐变圆环
* */
        withTransform({
            // The angle is read inside the draw block, so each animation frame only redraws the
            // canvas. rotate turns about the canvas centre by default, and the linear 0 to 360
            // spec gives, for example, 90 degrees at 250ms into each one-second cycle.
            rotate(degrees = rotate)
        }) {
            // A full 360-degree sweep draws a closed ring. The sweep gradient runs around the
            // centre from transparent through a translucent yellow to opaque yellow, and rotating
            // it moves the faded tail so the ring appears to spin.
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
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Round
                )
            )
        }
    }
}
