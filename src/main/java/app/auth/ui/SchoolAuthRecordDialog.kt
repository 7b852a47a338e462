/*
 * Composes a Material 3 alert with a title and two buttons only while visible is true; it holds no
 * state, and each button or outside dismissal just calls the matching lambda.
 */
package app.auth.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The school verification under review: confirm submits the join again, cancel closes. */
@Composable
fun schoolAuthRecordDialog(
    visible: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // The hidden state composes nothing; visible defaults to true.
    if (!visible) return
    // A back press or an outside tap calls onDismiss, which is separate from the cancel button's
    // onCancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("重新提交") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("知道了") } },
        title = { Text("认证审核中") }
    )
}
