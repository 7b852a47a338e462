/*
 * Shows a modal spinner while visible is true. The caller owns closing it, since back press,
 * outside taps and dismiss requests are all ignored.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ui.theme.AppColors

@Composable
fun LoadingDialog(
    modifier: Modifier = Modifier,
    visible: Boolean = false,

    ) {
    // 只有在 visible 为 true 时才显示 Dialog
    if (!visible) return

    Dialog(
        onDismissRequest = {}, // 不允许点击空白处关闭对话框
        properties = DialogProperties(
            dismissOnBackPress = false, // 不允许点击返回键关闭对话框
            dismissOnClickOutside = false // 不允许点击外部区域关闭对话框
        )
    ) {
        // The caller's modifier is applied to this card, not to the Dialog window.
        Surface(
            shape = RoundedCornerShape(16.dp), // 圆角矩形
            color = AppColors.dialogBackground(), // 背景颜色
            modifier = modifier.wrapContentSize(), // 大小自适应内容
        ) {
            // 内容
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        }
    }
}
