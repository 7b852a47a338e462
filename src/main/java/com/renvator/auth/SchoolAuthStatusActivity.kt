/*
 * Shows an authentication status described by an LAAuthExtra parcelable passed under the "extra"
 * key. StatusRoot applies the theme, StatusScaffold supplies the inset padding, and StatusBody
 * copies the launch extra into a remembered MutableState and renders SchoolAuthStatusEntry from
 * it. While the body is composed, a new-intent listener overwrites that state with the extra from
 * each newly delivered intent, so the running activity can switch to another status without being
 * recreated. An intent that lacks the extra finishes the activity.
 */
package com.renvator.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import app.auth.ui.SchoolAuthStatusEntry
import com.renvator.module_common.data.response.LAAuthExtra
import ui.theme.AppTheme

@Composable
private fun StatusRoot(activity: SchoolAuthStatusActivity) {
    AppTheme {
        StatusScaffold(activity = activity)
    }
}

@Composable
private fun StatusScaffold(activity: SchoolAuthStatusActivity) {
    Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
        StatusBody(activity = activity, innerPadding = innerPadding)
    }
}

@Composable
private fun StatusBody(
    activity: SchoolAuthStatusActivity,
    innerPadding: PaddingValues
) {
    // A missing extra, or one of the wrong type, gives null; the activity then finishes and
    // nothing is composed.
    val initial = activity.intent.getParcelableExtra<LAAuthExtra>("extra")
    if (initial == null) {
        activity.finish()
        return
    }

    // remember seeds the state only on first composition, so later reads of activity.intent here
    // do not replace it; only the listener does.
    val extraState = remember { mutableStateOf(initial) }

    // Keyed on Unit, the listener is registered once for this body's lifetime and removed when the
    // body leaves composition.
    DisposableEffect(Unit) {
        observeNewIntents(
            activity = activity,
            extraState = extraState,
            scope = this
        )
    }

    // Reading the state value during composition makes this body recompose when the listener
    // writes a new extra.
    SchoolAuthStatusEntry(
        modifier = Modifier.padding(innerPadding),
        extra = getExtra(extraState)
    )
}

private fun getExtra(state: MutableState<LAAuthExtra>): LAAuthExtra {
    return state.value
}

private fun setExtra(state: MutableState<LAAuthExtra>, value: LAAuthExtra) {
    state.value = value
}

private fun observeNewIntents(
    activity: SchoolAuthStatusActivity,
    extraState: MutableState<LAAuthExtra>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val listener = Consumer<Intent> { intent ->
        onNewIntentReceived(
            activity = activity,
            extraState = extraState,
            intent = intent
        )
    }

    activity.addOnNewIntentListener(listener)
    // The same listener instance must be passed for removal, so it is captured here and released
    // inside onDispose.
    return scope.onDispose {
        activity.removeOnNewIntentListener(listener)
    }
}

private fun onNewIntentReceived(
    activity: SchoolAuthStatusActivity,
    extraState: MutableState<LAAuthExtra>,
    intent: Intent
) {
    // A delivered intent without a usable extra ends the activity rather than keeping the old
    // status on screen.
    val newExtra = intent.getParcelableExtra<LAAuthExtra>("extra")
    if (newExtra != null) {
        setExtra(extraState, newExtra)
    } else {
        activity.finish()
    }
}

class SchoolAuthStatusActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            StatusRoot(activity = this)
        }
    }
}
