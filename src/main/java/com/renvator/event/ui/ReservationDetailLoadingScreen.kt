/*
 * Shows a back bar above a loading area while it fetches one signup's activity details by id, and
 * passes the result to onLoaded. A single remembered state drives both the fetch effect and
 * LoadingComponent. A failure stores an error message. Retry sets the state back to Loading, and
 * that key change restarts the fetch.
 */
package com.renvator.event.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.ui.compose.LoadingComponent
import app.ui.state.UiState

@Composable
fun ReservationDetailLoadingScreen(
    signupId: String,
    onLoaded: (ActivityInfo) -> Unit,
    onBack: () -> Unit,
) {
    // remember keeps this state across recompositions, so a recomposition does not start a new
    // fetch.
    val uiState = remember { mutableStateOf<UiState<ActivityInfo>>(UiState.Loading) }

    // Restarts on every state change; fetching only happens while in the loading state
    LaunchedEffect(uiState.value) {
        if (uiState.value is UiState.Loading) {
            try {
                val item = ActivityRepository.getSignupDetail(signupId)
                // Success never writes uiState, so it stays Loading and the loading view remains
                // after onLoaded runs.
                onLoaded(item)
            } catch (e: Exception) {
                // Any exception from the repository becomes an Error state; that change of key
                // reruns the effect, which then does nothing because the state is not Loading.
                uiState.value = UiState.Error(e.errorMessage)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // Spacer height equals the status bar's top inset, so the back button sits below the
        // status bar.
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 4.dp, vertical = 0.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, "") }
        }
        // weight(1f) gives the loading area all height left after the inset spacer and the 44dp
        // bar.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // Retry goes from Error to Loading, a new effect key, so the effect runs again and
            // refetches.
            LoadingComponent(uiState = uiState.value, onErrorRetry = { uiState.value = UiState.Loading })
        }
    }
}
