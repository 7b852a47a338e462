/*
 * Lays out one lantern per WillInfoModel in three vertically staggered bands that scroll sideways
 * together as one shared horizontal offset. A frame loop lowers that offset at a constant rate
 * whenever no drag is in progress, and a drag gesture stops the loop and moves the offset by the
 * finger's travel. Each lantern's position is wrapped into a cycle as wide as all items side by
 * side, then drawn once per repetition that reaches the visible width, so the rows appear endless.
 */
package com.renvator.will.ui.component.lantern

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.renvator.module_common.data.response.will.WillInfoModel
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Renders three rows of horizontally scrolling lanterns from a WillInfoModel list.
 */
@Composable
fun LanternsBox(
    wills: List<WillInfoModel>,
    onLanternClick: (WillInfoModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing; this also keeps the cycle width below from being zero.
    if (wills.isEmpty()) return

    val coroutineScope = rememberCoroutineScope()
    var offsetX by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val patternWidthPx = with(density) { 100.dp.toPx() + 40.dp.toPx() }
    val spaceBetweenLanternColumns = 16.dp

    val lampGroups = remember(wills) {
        val g0 = mutableListOf<WillInfoModel>()
        val g1 = mutableListOf<WillInfoModel>()
        val g2 = mutableListOf<WillInfoModel>()
        
        wills.forEachIndexed { index, model ->
            when (index % 3) {
                0 -> g0.add(model)
                1 -> g1.add(model)
                2 -> g2.add(model)
            }
        }
        listOf(g0, g1, g2)
    }
    val leftPadding = listOf(0f, patternWidthPx / 2f, 0f)

    // Keying on isDragging cancels the running loop when a drag starts and starts a fresh one from
    // the current offset when it ends, so scrolling resumes where the finger left it.
    LaunchedEffect(isDragging) {
        if (isDragging) return@LaunchedEffect
        val start = withFrameNanos { it }
        val initialOffset = offsetX
        val speed = 60f
        while (true) {
            withFrameNanos { now ->
                val delta = (now - start) / 1e9f
                // The offset falls 60 px for each elapsed second, measured from the loop's first
                // frame, so the speed does not depend on the frame rate.
                offsetX = initialOffset - speed * delta
            }
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Consuming each change keeps parent scrollables from also reacting to the
                // horizontal drag.
                detectDragGestures(
                    onDragStart = { isDragging = true },
                    onDragEnd = { isDragging = false },
                    onDragCancel = { isDragging = false },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        offsetX += dragAmount.x
                    }
                )
            }
    ) {
        val widthPx = constraints.maxWidth.toFloat()
        val lanternHeightDp = 240.dp
        val movableHeightDp = lanternHeightDp - 100.dp
        // A zero-width constraint falls back to 1 px so cycleWidth stays positive and the wrap and
        // loop below get finite numbers.
        val itemWidth = if (widthPx > 0f) widthPx / 5f else 1f
        val itemWidthDp = with(LocalDensity.current) { itemWidth.toDp() }
        val cycleWidth = wills.size * itemWidth

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(lanternHeightDp + movableHeightDp * 2)
        ) {
            for (groupIndex in 0 until 3) {
                // Bands sit 140 dp apart, which the Box height of 240 dp plus two steps of 140 dp
                // accommodates.
                val animYDp = movableHeightDp * groupIndex

                wills.forEachIndexed { itemIndex, model ->
                    val actualGroupIdx = when (itemIndex % 3) {
                        // Items are spread round-robin in the order middle, top, bottom band.
                        0 -> 1
                        1 -> 0
                        else -> 2
                    }
                    if (actualGroupIdx == groupIndex) {
                        // Wrap the position into one cycle, then repeat it across the visible width.
                        val rawX = itemIndex * itemWidth + offsetX
                        val normalizedX = ((rawX % cycleWidth) + cycleWidth) % cycleWidth
                        // Starts from the first repetition whose lantern is not fully off the left
                        // edge. For width 1000, itemWidth 200, six items (cycle 1200), index 1 and
                        // offset -500: rawX -300 wraps to 900, repeatIndex is ceil(-1100/1200) =
                        // 0, x = 900 is drawn, and x = 2100 ends the loop.
                        var repeatIndex = ceil((-itemWidth - normalizedX) / cycleWidth).toInt()

                        while (true) {
                            val targetX = normalizedX + repeatIndex * cycleWidth
                            if (targetX > widthPx) break
                            
                            LanternItem(
                                model,
                                { onLanternClick(model) },
                                modifier = Modifier
                                    .offset { IntOffset(targetX.roundToInt(), animYDp.roundToPx()) }
                                    .width(itemWidthDp)
                            )
                            repeatIndex++
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun LanternItemPreview() {
    // With an empty list the preview renders nothing because of the early return.
    val list = emptyList<WillInfoModel>()
    LanternsBox(list, { })
}
