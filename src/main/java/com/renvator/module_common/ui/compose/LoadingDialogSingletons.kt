/*
 * Provides one shared composable lambda that draws a 32dp circular progress spinner with a 3dp
 * stroke, coloured by AppColors.progressColor(), centred in an 88dp square. Callers pass
 * loadingIndicatorContent wherever a composable content slot is needed, and the private
 * LoadingIndicator does the drawing.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

object LoadingDialogSingletons {
    // 加载指示器内容
    val loadingIndicatorContent = @Composable {
        LoadingIndicator()
    }

    // 居中显示的圆形加载指示器
    @Composable
    private fun LoadingIndicator() {
        Box(
            modifier = Modifier.size(88.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = AppColors.progressColor(),
                strokeWidth = 3.dp
            )
        }
    }
}
