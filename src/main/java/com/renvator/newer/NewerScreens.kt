/*
 * Three composable entry points for a step-based new-user guide, each reading a step number from a
 * view model and choosing what to show by that number. Step 0 starts dictionary loading, and later
 * steps show guide content that animates whenever the step changes. Only the first entry finishes
 * the guide and handles back presses.
 */
package com.renvator.newer

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.newer.ui.NewerGuideHeaderComponent
import com.renvator.newer.ui.GuideLoadingComponent
import com.renvator.newer.ui.NewerGuideScreen
import com.renvator.newer.vm.NewerViewModelLocals
import com.renvator.newer.vm.NewerViewModelV3
import kotlinx.coroutines.launch
import ui.theme.AppColors

/**
 * Step 0 starts loading with no header, later steps add the header above the animated step
 * content, and reaching step 4 ends the guide.
 */
@Composable
fun Entry() {
    val bgGradient = Brush.verticalGradient(listOf(
        Color(0x77FDE501), AppColors.gradientMiddle(), AppColors.gradientEnd()
    ))
    val scope = rememberCoroutineScope()
    val vm = NewerViewModelLocals.getLocalNewerViewModel().current
    // Keyed on the step, so the effect restarts on every step change; moving from 3 to 4 tracks
    // welcome_complete once and opens home.
    LaunchedEffect(vm.getStep()) {
        if (vm.getStep() == 4) {
            Log.d("NewerGuide", "Entry: finish")
            AnalyticsServiceProxy.track("welcome_complete")
            HomeNavigator.openHome()
        }
    }
    Scaffold(modifier = Modifier.fillMaxSize()) { inner ->
        Box(modifier = Modifier
            .background(bgGradient)
            .fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.padding(inner), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (vm.getStep() == 0) {
                    // Dictionaries are loaded in the screen's own coroutine scope
                    LaunchedEffect(true) {
                        scope.launch {
                            vm.loadDictionaries()
                        }
                    }
                } else {
                    NewerGuideHeaderComponent()
                }
                // The current step is the target state, so any step change animates to the
                // lambda's content for the new step.
                AnimatedContent(targetState = vm.getStep(), content = ComposableSingletons.animatedTabLambda)
            }
        }
    }
    // Back is always intercepted: above step 1 it moves one step back, while at steps 0 and 1 the
    // press is consumed and does nothing.
    BackHandler(enabled = true) {
        if (vm.getStep() > 1) vm.prevStep()
    }
}

/**
 * Shows a loading component on the gradient at step 0 and the guide screen for every other step,
 * with no finish or back handling.
 */
@Composable
fun Entry20260225() {
    val bgGradient = Brush.verticalGradient(listOf(
        Color(0x77FDE501), AppColors.gradientMiddle(), AppColors.gradientEnd()
    ))
    val vm = NewerViewModelLocals.getLocalNewerViewModel().current
    // SideEffect runs after every successful recomposition, so loadDictionaries is called on each
    // recomposition that happens at step 0.
    SideEffect { if (vm.getStep() == 0) vm.loadDictionaries() }
    AnimatedContent(targetState = vm.getStep()) { s ->
        if (s == 0) {
            Box(modifier = Modifier.background(bgGradient).fillMaxSize(), contentAlignment = Alignment.TopStart) {
                GuideLoadingComponent()
            }
        } else {
            NewerGuideScreen()
        }
    }
}

/**
 * Uses the same flow, driven by stepIndex, with a view model taken from viewModel() unless a
 * caller supplies one.
 */
@Composable
fun Entry20260227(vm: NewerViewModelV3 = viewModel()) {
    val bgGradient = Brush.verticalGradient(listOf(
        Color(0x77FDE501), AppColors.gradientMiddle(), AppColors.gradientEnd()
    ))
    // Like the entry above, dict is requested after each recomposition while stepIndex is 0.
    SideEffect { if (vm.stepIndex == 0) vm.dict() }
    AnimatedContent(targetState = vm.stepIndex) { s ->
        if (s==0) {
            GuideLoadingComponent()
        } else {
            // Non-zero steps pass this AnimatedContent scope and the step number to the shared
            // lambda.
            ComposableSingletons.animatedScreenLambda(this, s)
        }
    }
}
