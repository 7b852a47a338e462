/*
 * Renders a horizontally scrolling strip of comment bubbles, each a pill with a round avatar and
 * one line of text, drawn directly on a Canvas. FloatingCommentsV2 passes the list to a
 * DanmakuManager, runs its launch loop, and for each comment the loop hands back builds a
 * FlyingComment whose Animatable slides it from the right edge to fully past the left edge. When
 * that animation ends or is cancelled, the comment goes back to the manager through
 * requeueComment. measureCommentWidth repeats the item's layout sizes so the travel distance is
 * known before the bubble is drawn. FloatingCommentItemV2 composes one bubble and drawDanmakuItem
 * paints it.
 */
package com.renvator.will.ui.component

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.image.ImageLoader2
import res.ResourceIds
import app.util.Logger
import app.view.ext.hasText
import com.renvator.will.data.model.WillActionInfo
import com.renvator.will.util.WillUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

private const val LOG_TAG_INT = "FloatingCommentsV2"

@Composable
fun FloatingCommentItemV2(
    info: WillActionInfo,
    onClick: () -> Unit,
    onWidthCalculated: (Float) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val isSelf = WillUtil.isSelfUser(info.user)
    // A comment counts as anonymous when the flag is exactly "1" or "true"; any other value,
    // including null, shows the normal avatar.
    val isAnonymous = info.anonymityFlag == "1" || info.anonymityFlag == "true"
    val avatarUrl = if (isAnonymous) info.user?.anonymityAvatar else info.user?.avatar

    val backgroundColor = if (isSelf) Color(0xFFFFE27B) else Color.White.copy(alpha = 0.8f)
    val textColor = if (isSelf) Color(0xFF89600A) else Color(0xFFA67B02)

    val context = LocalContext.current
    val density = LocalDensity.current

    // Runs once, on the IO dispatcher, when the item enters composition, and stays null until a
    // bitmap arrives. Until then the bubble is drawn without an avatar.
    val avatarBitmap by produceState<Bitmap?>(initialValue = null) {
        withContext(Dispatchers.IO) {
            fun fallback(){
                // Only a BitmapDrawable yields a bitmap here; any other drawable type leaves the
                // value null, so no avatar is drawn.
                value = (ContextCompat.getDrawable(
                    context,
                    ResourceIds.DrawableRes2.defaultAvatar
                ) as? BitmapDrawable)?.bitmap
            }
            try {
                val userAvatar = avatarUrl?.takeIf { it.isNotBlank() }
                if (!userAvatar.hasText()) fallback()
                else {
                    // The image is requested at the same 24dp square used to draw it, so the
                    // loader can size it down before delivery.
                    val sizePx = with(density) { 24.dp.roundToPx() }
                    ImageLoader2.load(
                        context,
                        imageView = null,
                        data = userAvatar,
                        width = sizePx,
                        height = sizePx,
                        onSuccess = { bitmap -> value = bitmap },
                        onFailure = { fallback() }
                    )
                }
            } catch (e: Exception){
                fallback()
            }
        }
    }

    // Rebuilt only when textColor changes; the text size uses the density seen when the Paint was
    // first created.
    val paint = remember(textColor) {
        Paint().apply {
            isAntiAlias = true
            textSize = with(density) { 16.dp.toPx() }
            color = textColor.toArgb()
        }
    }

    val content = info.content ?: ""
    // The measured text width feeds the bubble width, so the Canvas grows with the text and
    // nothing is clipped.
    val textWidthPx = remember(content, paint) { paint.measureText(content) }

    val itemHeightPx = with(density) { 32.dp.toPx() }
    val paddingStart = with(density) { 4.dp.toPx() }
    val avatarSize = with(density) { 24.dp.toPx() }
    val spacerWidth = with(density) { 8.dp.toPx() }
    val paddingEnd = with(density) { 12.dp.toPx() }

    // Example at density 2: the fixed parts are 4 + 24 + 8 + 12 = 48dp = 96px, so text measuring
    // 200px gives a 296px bubble.
    val totalWidthPx = paddingStart + avatarSize + spacerWidth + textWidthPx + paddingEnd

    // SideEffect runs after every successful composition, so the callback can receive the same
    // width more than once.
    SideEffect {
        onWidthCalculated(totalWidthPx)
    }

    val interactionSource = remember { MutableInteractionSource() }

    Canvas(
        modifier = modifier
            .size(
                width = with(density) { totalWidthPx.toDp() },
                height = with(density) { itemHeightPx.toDp() }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        drawDanmakuItem(
            itemWidth = totalWidthPx,
            itemHeight = itemHeightPx,
            backgroundColor = backgroundColor,

            avatarBitmap = avatarBitmap,
            avatarSize = avatarSize,
            paddingStart = paddingStart,
            spacerWidth = spacerWidth,

            paint = paint,
            content = content
        )
    }
}

/**
 * Paints in a fixed order (background, then avatar, then text) so each layer sits on top of the
 * one before it.
 */
private fun DrawScope.drawDanmakuItem(
    itemWidth: Float,
    itemHeight: Float,
    backgroundColor: Color,
    avatarBitmap: Bitmap?,
    avatarSize: Float,
    paddingStart: Float,
    spacerWidth: Float,
    paint: Paint,
    content: String
) {
    drawRoundRect(
        color = backgroundColor,
        topLeft = Offset.Zero,
        size = Size(itemWidth, itemHeight),
        cornerRadius = CornerRadius(itemHeight / 2f, itemHeight / 2f)
    )

    avatarBitmap?.let { bitmap ->
        val canvas = drawContext.canvas
        val avatarCenterX = paddingStart + avatarSize / 2f
        val avatarCenterY = itemHeight / 2f
        val radius = avatarSize / 2f

        val maskPaint = Paint().apply { isAntiAlias = true }

        // The offscreen layer confines SRC_IN to the circle drawn just below. Without it the
        // bitmap would be masked against everything already on the canvas, including the
        // background pill.
        val checkpoint = canvas.nativeCanvas.saveLayer(null, null)

        canvas.nativeCanvas.drawCircle(avatarCenterX, avatarCenterY, radius, maskPaint)

        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // SRC_IN keeps bitmap pixels only where the circle left coverage, cropping the avatar to a
        // circle inside the same square.
        canvas.nativeCanvas.drawBitmap(
            bitmap,
            null,
            RectF(avatarCenterX - radius, avatarCenterY - radius, avatarCenterX + radius, avatarCenterY + radius),
            maskPaint
        )
        // Merges the masked layer back onto the canvas; skipping this would leave the layer open
        // for the text drawn next.
        canvas.nativeCanvas.restoreToCount(checkpoint)
    }

    // Centres the text on the item's middle line. For example, ascent -30 and descent 8 give (-30
    // + 8) / 2 = -11, so the baseline sits 11px below the middle.
    val textY = itemHeight / 2f - (paint.ascent() + paint.descent()) / 2f
    drawContext.canvas.nativeCanvas.drawText(
        content,
        paddingStart + avatarSize + spacerWidth,
        textY,
        paint
    )
}

@Composable
fun FloatingCommentsV2(
    list: List<WillActionInfo>,
    info: WillActionInfo? = null,
    modifier: Modifier = Modifier,
    onItemClick: (WillActionInfo) -> Unit,
    onTrackStateUpdate: ((Int) -> Unit)? = null
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(150.dp)
    ) {
        // maxWidth is the space given by the parent, since the box fills the available width.
        val containerWidth = maxWidth
        val density = LocalDensity.current
        val screenWidthPx = with(density) { containerWidth.toPx() }
        val manager = remember {
            DanmakuManager()
        }
        var initialized = remember { mutableStateOf(false) }

        // A new non-empty list is loaded only while nothing is loaded yet. An empty list clears
        // everything, and a different non-empty list arriving while loaded is ignored until an
        // empty list resets the flag.
        LaunchedEffect(list) {
            if (list.isEmpty() && initialized.value) {
                Logger.debugTagged(LOG_TAG_INT, "\uD83E\uDDF9 [CLEAR] List is empty, clearing all danmaku")
                manager.reset()
                // reset also ends the launch loop, which must keep running for the next list.
                manager.isRunning = true
                initialized.value = false
            } else if (list.isNotEmpty() && !initialized.value) {
                Logger.debugTagged(LOG_TAG_INT, "\uD83D\uDCE5 [LOAD] Loading ${list.size} comments")
                manager.addComments(list)
                initialized.value = true
            }
        }

        DisposableEffect(Unit) {
            onDispose {
                Logger.debugTagged(LOG_TAG_INT, "\uD83E\uDDF9 [DISPOSE] Component disposed, clearing all danmaku")
                manager.reset()
            }
        }

        // The launch loop starts once, with the container width read at this first run, so later
        // width changes do not reach the loop. The initialized flag stops this block and the list
        // effect above from both adding the same list.
        LaunchedEffect(Unit) {
            if (list.isNotEmpty() && !initialized.value) {
                Log.d(LOG_TAG_INT, "\uD83D\uDCE5 [INIT] Initial load with ${list.size} comments")
                manager.addComments(list)
                initialized.value = true
            }

            // For each comment the manager releases, this lambda builds its FlyingComment and
            // returns it to the manager, and starts its animation in a child coroutine.
            manager.startLaunchLoop(screenWidthPx) { comming ->
                val preCalcWidth = measureCommentWidth(comming.comment, density)
                Logger.debugTagged(LOG_TAG_INT, "\uD83D\uDCD0 [PRE_CALC_WIDTH] id=${comming.id}, preCalculatedWidth=${preCalcWidth}px, text='${comming.comment.content}'")

                val flying = DanmakuManager.FlyingComment(
                    id = comming.id,
                    comment = comming.comment,
                    track = comming.targetTrack,
                    animatable = Animatable(screenWidthPx),
                    width = preCalcWidth
                )

                // Runs in the effect's scope, so leaving composition cancels the animation.
                // animateTo then throws, the catch logs it, and finally still requeues the
                // comment.
                launch {
                    try {
                        if (comming.priority == 1) {
                            // Priority 1 comments wait 800ms per track index, so track 2 starts
                            // 1600ms after track 0 and the bubbles don't line up.
                            delay((comming.targetTrack * STAGGER_DELAY_MS))
                        }
                        
                        Logger.debugTagged(LOG_TAG_INT, "\uD83C\uDFAC [ANIM_START] id=${comming.id}, track=${comming.targetTrack}, screenWidth=$screenWidthPx, presetWidth=${flying.width}")
                        
                        val itemWidth = flying.width
                        val startX = -itemWidth
                        val screenW = screenWidthPx
                        val totalDistance = screenW - startX
                        // Constant speed: for width 300px and container 1080px, the distance is
                        // 1080 + 300 = 1380px, and 1380 / 0.15 gives 9200ms. toInt drops any
                        // fraction.
                        val duration = (totalDistance / PX_PER_MS_SPEED).toInt()
                        
                        flying.animatable.animateTo(
                            targetValue = startX,
                            animationSpec = tween(
                                durationMillis = duration,
                                easing = LinearEasing
                            )
                        )
                        
                        Logger.debugTagged(LOG_TAG_INT, "\uD83C\uDFC1 [ANIM_END] id=${comming.id}, track=${comming.targetTrack}")
                    } catch (e: Exception) {
                        Logger.debugTagged(LOG_TAG_INT, "Animation cancelled: ${e.message}")
                    } finally {
                        // Runs on normal end, error and cancellation alike, so each comment taken
                        // from the manager is always handed back.
                        manager.requeueComment(comming.id)
                    }
                }
                flying
            }
        }

        // Keyed on info, so the same value given again does not add it twice; each new non-null
        // info goes to the track findBestTrack picks at that moment.
        LaunchedEffect(info) {
            if (info != null) {
                val assignedTrack = manager.findBestTrack()
                manager.addComment(info, assignedTrack)
                Logger.debugTagged(LOG_TAG_INT, "\uD83C\uDD95 [NEW_TRIGGER] content='${info.content}', assignedTrack=$assignedTrack")
            }
        }

        // Restarts whenever the count of flying comments differs from the previous composition,
        // reporting the track findBestTrack picks to the caller.
        LaunchedEffect(manager.flyingComments.size) {
            onTrackStateUpdate?.let { callback ->
                val mostIdleTrack = manager.findBestTrack()
                callback(mostIdleTrack)
                Logger.debugTagged(LOG_TAG_INT, "\uD83D\uDCCA [TRACK_UPDATE] mostIdleTrack=$mostIdleTrack, flyingCount=${manager.flyingComments.size}")
            }
        }

        manager.flyingComments.forEach { flying ->
            key(flying.id) {
                val clickHandler = remember(onItemClick, flying) {
                    { onItemClick(flying.comment) }
                }

                val onWidthCalculated = remember(flying) {
                    { width: Float ->
                        if (flying.width == 0f) {
                            flying.width = width
                            Logger.debugTagged(LOG_TAG_INT, "\uD83D\uDCCF [WIDTH_CALCULATED] id=${flying.id}, width=${width}px, text='${flying.comment.content}'")
                        }
                    }
                }

                FloatingCommentItemV2(
                    info = flying.comment,
                    onClick = clickHandler,
                    onWidthCalculated = onWidthCalculated,
                    modifier = Modifier.offset {
                        // Horizontal position follows the animation, vertical position comes from the track
                        val x = flying.animatable.value.roundToInt()
                        // Example: track 2 sits at 2 × 50 = 100dp, so its 32dp bubble ends at
                        // 132dp, inside the 150dp box.
                        val y = (flying.track * TRACK_SPACING_DP).dp.roundToPx()
                        IntOffset(x, y)
                    }
                )
            }
        }
    }
}

/**
 * Must match the sizes in FloatingCommentItemV2. If the two drift apart, the animation target no
 * longer equals the bubble width, so a bubble can stop while still partly visible or travel
 * further than needed.
 */
private fun measureCommentWidth(info: WillActionInfo, density: Density): Float {
    val content = info.content ?: ""
    val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = with(density) { 16.dp.toPx() }
    }
    val textWidth = textPaint.measureText(content)
    val paddingStart = with(density) { 4.dp.toPx() }
    val avatarSize = with(density) { 24.dp.toPx() }
    val spacerWidth = with(density) { 8.dp.toPx() }
    val paddingEnd = with(density) { 12.dp.toPx() }
    return paddingStart + avatarSize + spacerWidth + textWidth + paddingEnd
}

private const val MAX_TRACKS = 3
private const val TRACK_SPACING_DP = 50
/**
 * 0.15 px per ms is 150px per second, whatever the bubble's width.
 */
private const val PX_PER_MS_SPEED = 0.15f
/**
 * Extra start delay per track index, used only for priority 1 comments.
 */
private const val STAGGER_DELAY_MS = 800L
