package app.compose

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 默认点击节流间隔（毫秒），用于防抖动处理。
 */
const val DEFAULT_INTERVAL: Long = 500L;

/**
 * 为 [Modifier] 添加带节流处理的 `clickable` 扩展。
 * 该方法会以指定的节流间隔对点击事件进行节流处理，以防止快速连点引发的重复触发问题。
 *
 * @param interval 指定的节流时间间隔（毫秒）。默认值为 [DEFAULT_INTERVAL]。
 * @param onClick 要执行的点击事件回调。
 * @return 返回一个包含节流处理的 [Modifier]，用于为组件添加可点击效果。
 */
fun Modifier.clickInterval(
    interval: Long = DEFAULT_INTERVAL, onClick: () -> Unit
): Modifier {
    return this.clickIntervalWith(
        enabled = true,
        interval = interval,
        onClick = onClick
    )
}

/**
 * 条件性地添加点击事件，并应用节流处理效果。
 * 此方法为 [Modifier.clickable] 的增强版本，通过节流机制防止快速连点引发的重复触发问题。
 * 可以根据条件是否启用此扩展动态决定是否开启点击事件。
 *
 * @param enabled 控制是否启用此点击事件扩展。
 * @param interval 指示节流间隔时间，单位为毫秒（默认为 [DEFAULT_INTERVAL]）。
 *        在此时间间隔内的连续点击将被忽略，以防止意外多次触发。
 * @param onClick 点击事件的回调函数。
 * @return 修改后的 [Modifier]，根据条件和节流间隔增加点击处理。
 */
fun Modifier.clickIntervalWith(
    enabled: Boolean,
    interval: Long = DEFAULT_INTERVAL,
    onClick: () -> Unit
): Modifier = composed {
    // 使用 composedClickInterval 扩展函数处理点击事件，通过节流机制防止快速连点引发的重复触发问题。
    this.composedClickInterval(onClick = onClick, enabled = enabled, interval = interval)
}

@Composable
private fun Modifier.composedClickInterval(
    onClick: () -> Unit, enabled: Boolean, interval: Long
): Modifier {
    // The throttle survives recomposition, so the timing state persists across frames.
    val throttle = remember { Throttle() }  // 创建一个节流对象，用于处理防抖动逻辑
    // The handler always calls the latest onClick without being rebuilt.
    val onClickStateHandler by rememberUpdatedState(onClick)
    // The handler is recreated only when interval changes. A new lambda each composition would
    // also re-key clickable.
    val handler = remember(throttle, interval) {
        {
            // Monotonic time, so changing the wall clock cannot unblock or block clicks.
            val now = SystemClock.elapsedRealtime()
            // onClick runs only when throttle.tryAcquire accepts this timestamp for the given interval.
            if (throttle.tryAcquire(now, interval)) {
                onClickStateHandler.invoke()
            }
        }
    }
    // 不使用点击指示效果
    return this.clickable(
        interactionSource = null, indication = null, enabled = enabled, onClick = handler
    )
}

/**
 * 快捷方法。添加不带点击指示效果的点击事件。
 *
 * @param onClick 点击事件的回调函数。
 * @return 返回一个带有点击处理的 [Modifier]。
 */
fun Modifier.clickable(onClick: () -> Unit) =
    this.clickable(
        interactionSource = null, indication = null, onClick = onClick
    )

/**
 * 根据传入的条件，添加不带点击指示效果的点击事件。
 * 它可以根据 `enabled` 参数来决定是否触发 `onClick`。
 *
 * @param enabled 控制是否启用此点击事件扩展。
 * @param onClick 点击事件的回调函数。
 * @return 返回一个带有点击处理的 [Modifier]。
 */
fun Modifier.clickableWith(enabled: Boolean, onClick: () -> Unit) =
    this.clickable(
        interactionSource = null, indication = null, enabled = enabled, onClick = onClick
    )
