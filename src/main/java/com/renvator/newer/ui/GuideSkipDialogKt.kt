/*
 * Asks the user whether to skip the guide and reports the answer through one Boolean callback.
 * DialogSkipGuide lays out a title, a message and two equal-width buttons, and each button is
 * drawn by DialogNewerButton as a pill-shaped clickable box. Confirm passes true, while cancel and
 * dismissing the dialog both pass false, so the caller cannot tell those two apart. The dialog
 * never hides itself: it stays on screen while the caller keeps composing it, so the caller must
 * stop showing it from inside the callback.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.renvator.newer.AppResources
import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * Draws a clickable box of fixed height with centered text; its width comes only from the caller's
 * modifier, so without a width or weight the box shrinks to fit its text.
 */
@Composable
fun DialogNewerButton(
    modifier: Modifier,
    text: String,
    textColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    fontWeight: FontWeight,
    onClick: () -> Unit
) {
    // A 20dp corner radius on a 40dp height gives fully rounded ends, and the border and
    // background use the same shape so they line up.
    Box(
        modifier = modifier
            .height(40.dp)
            .border(1.dp, borderColor, RoundedCornerShape(20.dp))
            .background(backgroundColor, RoundedCornerShape(20.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Calls callback with true from the confirm button and with false from the cancel button, a back
 * press or a tap outside the dialog.
 */
@Composable
fun DialogSkipGuide(callback: (Boolean) -> Unit) {
    val onDismiss = {
        callback(false)
    }

    // Dismiss requests give the same false result as the cancel button.
    Dialog(onDismissRequest = onDismiss) {
        // The width is fixed at 311dp, so after 24dp of padding on each side the content is 263dp
        // wide.
        Surface(
            modifier = Modifier.width(311.dp),
            shape = RoundedCornerShape(16.dp),
            color = AppColors.surface()
        ) {
            val onConfirm = {
                callback(true)
            }
            val onCancel = {
                callback(false)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(AppResources.StringIds.skipGuideTitle),
                    color = AppColors.textColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500
                )
                Text(
                    text = stringResource(AppResources.StringIds.skipGuideMessage),
                    modifier = Modifier.padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
                // Both buttons have weight 1f and a 12dp gap between them, so each gets (263 − 12)
                // / 2 = 125.5dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Outlined button with a transparent fill and a light gray border; choosing it
                    // skips the guide and reports true.
                    DialogNewerButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(AppResources.StringIds.skipGuideConfirm),
                        textColor = AppColors.textColor(),
                        borderColor = Color(0xFFEBEDF0),
                        backgroundColor = Color.Transparent,
                        fontWeight = FontWeight.Normal,
                        onClick = onConfirm
                    )
                    // Border and fill share the primary color, which makes a solid button;
                    // choosing it reports false, the same result as dismissing.
                    DialogNewerButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(AppResources.StringIds.skipGuideCancel),
                        textColor = AppColors.textColor(),
                        borderColor = AppColors.primaryColor(),
                        backgroundColor = AppColors.primaryColor(),
                        fontWeight = FontWeight.Normal,
                        onClick = onCancel
                    )
                }
            }
        }
    }
}
