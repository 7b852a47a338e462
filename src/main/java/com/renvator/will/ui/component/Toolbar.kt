/*
 * Draws a 44 dp top bar under the status bar, with a back arrow and caller content on the left and
 * an optional share button on the right. A press on the back arrow runs the caller's callback if
 * one is given. Otherwise it hands the back stack read from LocalWillBackStack to popBackOrFinish,
 * which either pops one entry or finishes the activity.
 */
package com.renvator.will.ui.component

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.will.router.LocalWillBackStack

@Composable
fun WillToolbar(
    onBackClick: (() -> Unit)? = null,
    onShareClick: () -> Unit = {},
    showShare: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    // Falls back to null when the back stack can't be read
    val backstack = runCatching {
        // runCatching catches a failed cast, leaving backstack null, and then the back arrow does
        // nothing unless onBackClick is supplied.
        LocalWillBackStack.current as MutableList<Any>
    }.getOrNull()
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives this inner row all width the share button doesn't use, so the share
        // button stays pinned to the right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = {
                    when {
                        // A caller-supplied callback always wins over the default back stack
                        // handling.
                        onBackClick != null -> onBackClick()
                        else -> backstack?.let { popBackOrFinish(context, it) }
                    }
                },
                content = {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            )
            // Caller content, such as a title, sits right after the back arrow inside the weighted
            // row.
            content()
        }

        if (showShare) {
            IconButton(
                onClick = onShareClick,
                content = {
                    Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                }
            )
        }
    }
}

// Pops the top entry while more than one is on the back stack, otherwise closes the activity
fun popBackOrFinish(context: Context, backStack: MutableList<Any>?) {
    // With size 2 the last entry is removed and 1 remains; with size 1 or a null stack the
    // activity finishes instead, so the root entry is never popped. The context must be an
    // Activity, or the cast throws.
    if ((backStack?.size ?: 0) > 1) {
        backStack?.removeLast()
        return
    }
    (context as Activity).finish()
}

@Composable
@Preview
fun WillToolbarPreview() {
    WillToolbar(showShare = true)
}
