/*
 * Lays out wills as lanterns on an endless horizontal strip of columns that drifts left every
 * frame, can be dragged, and composes only the columns near the viewport. Column index i picks a
 * will by wrapping i over the list size and a vertical lane by wrapping i over four, so the strip
 * repeats. One offsetX drives both the visible range and every item's position, and dragging
 * pauses the drift until the drag stops. A growing page count resets offsetX to zero, and nearing
 * the list end asks for more data.
 */
package com.renvator.will.ui.component.lantern

import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.will.data.vm.WillHomeViewModel
import kotlinx.coroutines.isActive
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

const val TAG = "FlexLanterns"

@Composable
fun FlexLanterns(
    modifier: Modifier = Modifier,//为了传None，大小自适应
    model: WillHomeViewModel = viewModel(),
    wills: List<WillInfoModel>,
    onLanternClick: (WillInfoModel) -> Unit,
    onLoadMore: () -> Unit = {} // 加载更多数据的回调
) {
    // Returning before any state exists also keeps the modulo by wills.size below from dividing by
    // zero.
    if (wills.isEmpty()) return
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // An unbounded width falls back to 360dp so laneWidth stays finite.
        val maxWidthPx =
            if (maxWidth == Dp.Infinity) {
                with(density) { 360.dp.toPx() }
            } else {
                with(density) { maxWidth.toPx() }
            }
        // Five columns fit across the width; a 360px width gives 72px columns.
        val laneWidth = maxWidthPx / 5f
        val laneHeightPx = with(density) { 50.dp.toPx() }
        // Lane per column in repeating order; a higher lane sits lower and, through zIndex, draws
        // above lower lanes.
        val lanes = remember { listOf(2, 1, 3, 0) }

        var offsetX by rememberSaveable { mutableFloatStateOf(0f) }
        var isDragging by remember { mutableStateOf(false) }
        val elementPerLane = lanes.size
        val elementSize = wills.size

        // 自动移动
        LaunchedEffect(Unit) {
            while (isActive) {
                withFrameNanos {
                    if (!isDragging) {
                        // Drifts 0.2dp per frame; at density 3 that is 0.6px, about 36px per
                        // second at 60 fps.
                        offsetX = offsetX - density.density * 0.2f
                    }
                }
            }
        }

        // wills 插入，重置偏移量
        var lastState by rememberSaveable { mutableIntStateOf(model.getPageCount()) }
        // lastState starts at the current count, so only a later increase resets the strip.
        LaunchedEffect(model.getPageCount()) {
            if (model.getPageCount() > lastState) {
                offsetX = 0f
                lastState = model.getPageCount()
                Log.d(TAG, "wills insert, resetting offsetX to 0")
            }
        }

        // Any drag delta marks dragging, which stops the frame loop adding its own drift.
        val dragState = rememberDraggableState { delta ->
            offsetX = offsetX + delta
            isDragging = true
        }

        // 计算可见范围
        val visibleIndices by remember(maxWidthPx, laneWidth, density) {
            derivedStateOf {
                val offset = with(density) { 150.dp.toPx() }
                // Adds a 150dp margin on each side; at density 3 with offsetX -720 and laneWidth
                // 72, start is floor(270/72)=3 and end is ceil(1530/72)=22.
                val start = floor((-offsetX - offset) / laneWidth).toInt()
                val end = ceil((maxWidthPx - offsetX + offset) / laneWidth).toInt()
                // Clamping start at zero means columns left of the origin never compose; end needs
                // no upper bound because indices wrap.
                max(0, start)..end
            }
        }

        // 加载更多数据
        LaunchedEffect(visibleIndices.last, wills.size) {
            val last = visibleIndices.last
            // Requests more once the last visible column reaches size minus five, which is already
            // true for lists of five or fewer.
            val lastIndex = wills.size - 5
            Log.d(TAG, "FlexLanterns: visibleIndices.last=$last")
            if (last >= lastIndex) {
                onLoadMore()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .draggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = { isDragging = false }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            for (i in visibleIndices) {
                key(i) {
                    val arrIndex =
                        ((i % elementPerLane) + elementPerLane) % elementPerLane
                    // The double modulo keeps the index non-negative for any i.
                    val will = wills[((i % wills.size) + wills.size) % wills.size]
                    val lane = lanes[arrIndex].toFloat()
                    val y = lane * laneHeightPx

                    LanternItem(
                        will = will,
                        onClick = {
                            onLanternClick(will)
                        },
                        modifier = Modifier
                            .width((laneWidth / density.density).dp + 20.dp)
                            .zIndex(lane)
                            .offset {
                                // Reading offsetX inside the offset lambda moves items during
                                // layout without recomposing them.
                                IntOffset((offsetX + i * laneWidth).roundToInt(), y.roundToInt())
                            },
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun FlexLanternsPreview() {
    FlexLanterns(
        wills = emptyList(),
        onLanternClick = { }
    )
}
