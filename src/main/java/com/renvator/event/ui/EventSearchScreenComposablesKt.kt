/*
 * Search-screen composable drawing a small close icon, sized and tinted from the app theme.
 */
package com.renvator.event.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/** 「清空」图标 */
@Composable
private fun ClearSearchIcon() {
    // The content description supplies the accessibility label, while the fixed 14dp size and the
    // theme tint keep the icon small and consistent in color.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "清空",
        modifier = Modifier.size(14.dp),
        tint = AppColors.iconTint()
    )
}
