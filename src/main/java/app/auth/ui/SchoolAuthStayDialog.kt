/*
 * Composes the alert whenever it is called, so the caller shows or hides it by calling it or not;
 * it keeps no state and only forwards taps.
 */
package app.auth.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Asks before the user leaves an unfinished school verification. */
@Composable
fun SchoolAuthStayDialog(onStay: () -> Unit, onLeave: () -> Unit, onDismiss: () -> Unit) {
    // Staying is the confirm button and leaving is the dismiss button; a back press or an outside
    // tap calls onDismiss, neither of the two.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onStay) { Text("继续认证") } },
        dismissButton = { TextButton(onClick = onLeave) { Text("离开") } },
        title = { Text("认证还未完成，确定离开吗？") }
    )
}
