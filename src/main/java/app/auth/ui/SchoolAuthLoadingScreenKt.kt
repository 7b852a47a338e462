/*
 * Shows a full-screen status view for school authentication, with a small close icon in the
 * top-left corner. The view model's stepIndex picks the state passed to LoadingComponent: -1 means
 * Loading, and any other value means an Error with an empty message. The error retry calls
 * queryAuthStatus on the same view model. Tapping the icon finishes the hosting activity.
 */
package app.auth.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickInterval
import app.ui.state.UiState
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.ui.compose.LoadingComponent
import resources.R
import ui.theme.AppColors

@Composable
fun SchoolAuthLoadingScreen(
    model: SchoolAuthViewModel = viewModel(),
) {
    val activity = LocalActivity.current
    // Only -1 counts as loading, so stepIndex 0 and stepIndex 3 both give Error(""), and the retry
    // callback then applies.
    val loadingState = when (model.stepIndex) {
        -1 -> UiState.Loading
        else -> UiState.Error("")
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor())
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        LoadingComponent(
            uiState = loadingState,
            onErrorRetry = { retryLoad(model) },
        )

        // Declared after LoadingComponent inside the Box, so it is drawn above it at TopStart,
        // below the status bar padding.
        Image(
            painter = painterResource(R.drawable.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .size(20.dp)
                .clickInterval { finishActivity(activity) },
        )
    }
}

private fun retryLoad(model: SchoolAuthViewModel) {
    model.queryAuthStatus()
}

/**
 * LocalActivity can be null, and then the ?. call makes the tap do nothing.
 */
private fun finishActivity(activity: Activity?) {
    activity?.finish()
}
