/*
 * Shows a full-screen overlay for the guide's loading state, read from the view model: nothing
 * when the status is 1, a centered spinner at 0, and an error message for any other value.
 */
package com.renvator.newer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.newer.vm.NewerViewModelV3
import ui.theme.AppColors

@Composable
fun GuideLoadingComponent(vm: NewerViewModelV3 = viewModel()) {

    // Status 1 returns before the Box, so no overlay is composed.
    if (vm.loadStatus == 1) return
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (vm.loadStatus == 0) {
            CircularProgressIndicator(
                color = AppColors.primary()
            )
        } else {
            Text("网络错误")
        }
    }
}
