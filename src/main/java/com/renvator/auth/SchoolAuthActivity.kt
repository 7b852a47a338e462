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

@Composable
private fun ThemedContent(activity: SchoolAuthActivity) {
    AppTheme {
        SchoolAuthScreen(activity = activity)
    }
}

@Composable
private fun SchoolAuthScreen(activity: SchoolAuthActivity) {
    // Missing string extras come back null and a missing isReAuth as false; all are handed to the
    // factory as they are.
    val roleId = activity.intent.getStringExtra("role")
    val schoolId = activity.intent.getStringExtra("schoolId")
    val schoolName = activity.intent.getStringExtra("schoolName")
    val relationId = activity.intent.getStringExtra("relationId")
    val relationName = activity.intent.getStringExtra("relationName")
    val isReAuth = activity.intent.getBooleanExtra("isReAuth", false)
    val screenSource =
        activity.intent.getSerializableExtra("screenSource") as? ScreenSource

    val vmFactory = SchoolAuthViewModel.Factory(roleId, schoolId, schoolName, relationId, relationName, isReAuth, screenSource)

    val currentViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Passing the owner's default creation extras keeps whatever it normally supplies to
    // factories; owners without defaults get empty extras.
    val extras =
        if (currentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            currentViewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

    // Scoped to the activity's store, so the instance survives recomposition and configuration
    // changes; the factory runs only when no instance exists yet.
    val vm: SchoolAuthViewModel = viewModel(
        viewModelStoreOwner = currentViewModelStoreOwner,
        factory = vmFactory,
        extras = extras
    )

    SchoolAuthRouter(viewModel = vm)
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
