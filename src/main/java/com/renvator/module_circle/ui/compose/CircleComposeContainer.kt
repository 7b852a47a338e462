/*
 * Picks the Compose screen for a circle from its review status. In review shows the review screen
 * with the caller's callback, failed shows the failure screen with the view model, and every other
 * status renders nothing.
 */
package com.renvator.module_circle.ui.compose

import androidx.compose.runtime.Composable
import com.renvator.module_circle_data.vm.CircleInfoViewModel
import com.renvator.module_common.data.response.Circle
import relation.ActionStatus

@Composable
fun CircleComposeContainer(
    circleInfo: Circle,
    viewModel: CircleInfoViewModel,
    block:()->Unit
) {
    val status = ActionStatus.fromValue(circleInfo.actionStatus)

    when (status) {
        ActionStatus.inReview -> {
            CircleReviewScreen(
                circleInfo = circleInfo,
                block = block
            )
        }
        ActionStatus.failed -> {
            CircleFailureScreen(
                circleInfo = circleInfo,
                viewModel = viewModel
            )
        }
        else -> {
            // 默认不展示 Compose Screen
        }
    }
}
