/*
 * Shows the caller's poster in a dialog with two white text buttons under it, save first and then
 * share. Each button only runs its callback, so closing the dialog after either one is left to the
 * caller through onDismiss.
 */
package com.renvator.will.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

/** The wish poster dialog: the poster [content] above a save button ([handledUrl]) and a share button ([onClick]). */
@Composable
fun WillShareDialog(
    onDismiss: () -> Unit,
    onClick: () -> Unit,
    handledUrl: () -> Unit,
    content: @Composable () -> Unit = {}
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // content defaults to empty, which leaves just the buttons.
            content()
            Row {
                TextButton(onClick = handledUrl) { Text("保存图片", color = Color.White) }
                TextButton(onClick = onClick) { Text("分享", color = Color.White) }
            }
        }
    }
}
