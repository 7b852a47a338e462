package ui

import androidx.compose.runtime.Composable
import com.renvator.module_common.ui.compose.BjLoading

/** The loading view's Compose content (the compiler's singleton of BjLoadingView, in Kotlin so that it stays composable). */
object LoadingViewSingletons {
    val loadingLambda: @Composable () -> Unit = { BjLoading() }
}
