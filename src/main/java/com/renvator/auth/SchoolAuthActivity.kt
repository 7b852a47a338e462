/*
 * Runs a multi-step school authentication flow in Compose. Launch extras go into a factory-built
 * SchoolAuthViewModel, which is asked once for the server's auth status and then handed to
 * SchoolAuthRouter. The router reads the model's stepIndex on each recomposition: -4 closes the
 * activity, 3 ends the flow according to screenSource, other negative values show a loading
 * screen, and 0 to 2 become entries on a NavDisplay back stack. Back handling both pops that stack
 * and calls resetStep on the model. SchoolAuthEntry switches over the same steps without a back
 * stack.
 */
package com.renvator.auth

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.router.ScreenSource
import ui.theme.AppTheme
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.ui.compose.LoadingDialog
import app.auth.ui.SchoolAuthLoadingScreen
import app.auth.ui.SchoolAuthStep1Screen
import app.auth.ui.SchoolAuthStep2Screen
import app.auth.ui.SchoolAuthStatusEntry
import app.auth.ui.SchoolAuthStep3Screen

@Composable
private fun ThemedContent(activity: SchoolAuthActivity) {
    AppTheme {
        SchoolAuthScreen(activity = activity)
    }
}

@Composable
private fun SchoolAuthScreen(activity: SchoolAuthActivity) {
    // Missing string extras become null, isReAuth falls back to false, and a screenSource that is
    // absent or not a ScreenSource becomes null through the safe cast.
    val roleId = activity.intent.getStringExtra("role")
    val schoolId = activity.intent.getStringExtra("schoolId")
    val schoolName = activity.intent.getStringExtra("schoolName")
    val relationId = activity.intent.getStringExtra("relationId")
    val relationName = activity.intent.getStringExtra("relationName")
    val isReAuth = activity.intent.getBooleanExtra("isReAuth", false)
    val screenSource =
        activity.intent.getSerializableExtra("screenSource") as? ScreenSource

    // The factory is rebuilt on every recomposition, but viewModel() uses it only when the store
    // has no instance yet, so an existing model keeps the values it was created with.
    val vmFactory = SchoolAuthViewModel.Factory(roleId, schoolId, schoolName, relationId, relationName, isReAuth, screenSource)

    // error() throws IllegalStateException when no owner is in scope.
    val currentViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Passing the owner's default extras lets the factory see the same creation extras a
    // default-created model would get; an owner without defaults gets CreationExtras.Empty.
    val extras =
        if (currentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            currentViewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

    val vm: SchoolAuthViewModel = viewModel(
        viewModelStoreOwner = currentViewModelStoreOwner,
        factory = vmFactory,
        extras = extras
    )

    // The flow resumes where the server's record of this school stands; step 0 needs the stages.
    LaunchedEffect(vm) { vm.queryAuthStatus() }
    SchoolAuthRouter(model = vm)
}

class SchoolAuthActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            ThemedContent(activity = this)
        }
    }
}

internal const val ActivityName = "SchoolAuthActivity"

@Composable
fun SchoolAuthEntry(
    model: SchoolAuthViewModel = viewModel(),
) {
    val activity = LocalActivity.current
    // Step 3 means the flow is finished.
    if (model.stepIndex == 3) {
        // Keyed on Unit, this runs once while the step stays at 3: it reports success for schoolId
        // and opens home. The early return keeps the step screens below from composing.
        LaunchedEffect(Unit) {
            AuthServiceProxy.event(model.schoolId, true, null)
            HomeNavigator.openHome()
        }
        return
    }
    when (model.stepIndex) {
        0 -> SchoolAuthStep1Screen(model)
        1 -> SchoolAuthStep2Screen(model)
        2 -> SchoolAuthStep3Screen(model)
        3 -> SchoolAuthStatusEntry(modifier = Modifier.statusBarsPadding(), LAAuthExtra(auditStatus = "3", relationId = model.relationId))
    }
    // Back from a later step goes back through resetStep, not a pop. At step 0 it finishes the
    // activity, and it does nothing when there is no hosting activity.
    BackHandler {
        if (model.stepIndex > 0) {
            model.resetStep()
        } else {
            activity?.finish()
        }
    }
}

@Composable
fun SchoolAuthRouter(
    model: SchoolAuthViewModel = viewModel(),
) {
    val activity = LocalActivity.current

    // Step -4 closes the flow.
    if (model.stepIndex == -4) {
        // The early return means nothing else in this router composes once the flow closes.
        activity?.finish()
        return
    }
    if (model.stepIndex == 3) {
        LaunchedEffect(Unit) {
            // CIRCLE_TAB reports success and opens home, and CIRCLE_PAGE returns RESULT_OK to the
            // caller before finishing. Any other source, null included, takes no action here.
            when (model.screenSource) {
                ScreenSource.CIRCLE_TAB -> {
                    AuthServiceProxy.event(model.schoolId, true, null)
                    HomeNavigator.openHome()
                }
                ScreenSource.CIRCLE_PAGE -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                else -> { }
            }
        }
        return
    }

    // The dialog is composed before the negative-step check, so it can overlay the loading screen
    // as well as the step screens.
    LoadingDialog(visible = model.loading)
    // Other negative steps show the loading screen.
    if (model.stepIndex < 0) {
        SchoolAuthLoadingScreen(model)
        return
    }

    // The back stack is seeded once with the first non-negative step seen, and later steps are
    // only appended by the effect below. For example, a start at 0 gives [0], moving to 1 gives
    // [0, 1], and moving to 2 drops 1 to give [0, 2], so back from step 2 lands on 0.
    val backStack = remember { mutableStateListOf<Int>(model.stepIndex) }
    // This reruns only when stepIndex changes. A step of 0 is never added here because it can only
    // be the seed.
    LaunchedEffect(model.stepIndex) {
        if (model.stepIndex > 0) {
            // Step 1 is replaced by step 2 on the back stack.
            if (backStack.contains(1) && model.stepIndex == 2) {
                backStack.remove(1)
            }
            // Keys are the step numbers themselves, so this check stops the same key from being
            // pushed twice.
            if (!backStack.contains(model.stepIndex)) {
                backStack.add(model.stepIndex)
            }
        }
    }
    val entries = entryProvider<Int> {
        entry<Int> { key ->
            when (key) {
                0 -> SchoolAuthStep1Screen(model)
                // This callback resets the model and pops the top entry when currentStep is 0;
                // otherwise it finishes the activity.
                1 -> SchoolAuthStep2Screen(model) {
                    if (model.currentStep == 0) {
                        model.resetStep();backStack.removeLastOrNull()
                    } else {
                        activity?.finish()
                    }
                }
                2 -> SchoolAuthStep3Screen(model)
            }
        }
    }
    // onBack resets the model only when stepIndex is above 0 and currentStep is 0, but it pops in
    // every case; removeLastOrNull leaves an empty stack unchanged. The saveable decorator keeps
    // each entry's saved UI state, and the ViewModel decorator gives each entry its own store.
    // Forward moves slide the new screen in from the right and the old one out to the left, while
    // pops and predictive pops reverse both directions.
    NavDisplay(
        backStack = backStack,
        onBack = {
            if (model.stepIndex > 0 && model.currentStep == 0) {
                model.resetStep()
            }
            backStack.removeLastOrNull()
        },
        entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
        transitionSpec = { slideInHorizontally(initialOffsetX = { it }) togetherWith slideOutHorizontally(targetOffsetX = { -it }) },
        popTransitionSpec = { slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it }) },
        predictivePopTransitionSpec = { _ -> slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it }) },
        entryProvider = entries,
    )
}
