/*
 * Shows the hide-circle confirmation while visible is true; the caller owns that flag and clears
 * it in onDismiss.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Asks before a joined circle is hidden from the user's profile. */
@Composable
fun CircleVisibleCancelDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (!visible) return
    // Confirming runs onConfirm and then onDismiss, so the dialog closes after either button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onDismiss()
            }) { Text("隐藏") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("隐藏后，其他人在你的主页将看不到该圈子") }
    )
}
