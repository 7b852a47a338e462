/*
 * Holds the composable lambdas that build the newer guide UI as mutable properties. The activity
 * sets bannerLambda as its content, which wraps innerLambda's entry screen in AppTheme. The two
 * animated lambdas map an integer target state to a screen or a guide step.
 */
package com.renvator.newer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.renvator.newer.ui.GuideLoadingComponent
import com.renvator.newer.ui.Guide1stComponent
import com.renvator.newer.ui.Guide2ndComponent
import com.renvator.newer.ui.Guide3rdComponent
import com.renvator.newer.ui.NewerGuideScreenV3
import ui.theme.AppTheme

internal object ComposableSingletons {
    var bannerLambda: @Composable () -> Unit = { bannerContent() }
    var innerLambda: @Composable () -> Unit = { mainContent() }
    var animatedScreenLambda: @Composable (AnimatedContentScope, Int) -> Unit = { scope, i -> animatedScreenContent(scope, i) }
    var animatedTabLambda: @Composable (AnimatedContentScope, Int) -> Unit = { scope, i -> animatedTabContent(scope, i) }

    @Composable
    private fun bannerContent() {
        AppTheme {
            // innerLambda is read at each composition, so assigning a new lambda to it changes
            // what the themed banner shows.
            innerLambda.invoke()
        }
    }

    @Composable
    private fun mainContent() {
        Entry20260227()
    }

    @Composable
    private fun animatedScreenContent(scope: AnimatedContentScope, targetState: Int) {
        when (targetState) {
            // State 0 shows nothing, and any other value, such as 1, shows the guide screen.
            0 -> Unit
            else -> NewerGuideScreenV3()
        }
    }

    @Composable
    private fun animatedTabContent(scope: AnimatedContentScope, targetTab: Int) {
        // Tabs 0 to 3 map to loading and the three guide steps; any other value, such as 4 or -1,
        // renders nothing.
        when (targetTab) {
            0 -> GuideLoadingComponent()
            1 -> Guide1stComponent()
            2 -> Guide2ndComponent()
            3 -> Guide3rdComponent()
            else -> Unit
        }
    }
}
