/*
 * Draws a full-width, pill-shaped button. Its fill and text colours come from AppColors according
 * to enabled, and it reports taps through onClick only while enabled. A preview renders one
 * enabled instance.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors

@Composable
fun PrimaryButton(
    text: String,
    enabled: Boolean = true,
    height: Dp = 48.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 40.dp),
    onClick: () -> Unit
) {
    // Padding comes before fillMaxWidth, so contentPadding shrinks the drawn pill and its click
    // area: with the default 40dp, the pill is the parent width minus 80dp. A corner radius of
    // half the height, 24dp for 48dp, gives fully round ends.
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(height)
            .background(
                color = if (enabled) AppColors.enabledButtonColor() else AppColors.disabledButtonColor(),
                shape = RoundedCornerShape(height / 2)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Text colour follows the same enabled flag as the background, so both switch together.
        Text(
            text = text,
            color = if (enabled) AppColors.enabledButtonTextColor() else AppColors.disabledButtonTextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview
fun PrimaryButtonPreview() {
    // The trailing lambda is an empty onClick, used for preview only.
    PrimaryButton("开启不卷") {

    }
}
