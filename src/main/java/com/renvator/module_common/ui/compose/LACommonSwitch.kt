/*
 * Wraps a classic SwitchCompat in Compose so its checked and enabled state follow the caller's
 * parameters. The view is built once with app drawables for thumb and track and a fixed size. Each
 * recomposition then re-syncs state and the listener.
 */
package com.renvator.module_common.ui.compose

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import res.R

@Composable
fun LACommonSwitch(
    checked: Boolean,                    // 当前开关是否选中
    onCheckedChange: (Boolean) -> Unit,  // 选中状态变化时的回调
    modifier: Modifier = Modifier,       // Compose 的布局修饰符，用来控制布局外观（如 padding、align）
    enabled: Boolean = true              // 是否可以操作开关，默认可用
) {
    AndroidView(
        factory = { context ->        // 创建 AndroidView 时调用一次
            val switch = SwitchCompat(context) // 创建开关对象

            switch.setBackgroundResource(0)                            // 移除默认背景
            switch.setThumbResource(R.drawable.switch_thumb)
            switch.setTrackResource(R.drawable.switch_track)
            val density = switch.resources.displayMetrics.density      // 获取设备像素密度
            switch.layoutParams = ViewGroup.LayoutParams((64 * density).toInt(), (32 * density).toInt())

            switch // 返回创建的开关对象
        },
        modifier = modifier,               // 应用 Compose 的布局修饰符到 AndroidView
        update = { switch ->               // 当外部状态变化时更新开关状态
            switch.setOnCheckedChangeListener(null) // 防止更新时触发点击事件
            switch.isChecked = checked             // 同步开关的显示状态
            switch.isEnabled = enabled             // 同步开关的可用状态

            switch.setOnCheckedChangeListener { _, b ->
                onCheckedChange(b)
            }
        }
    )
}
