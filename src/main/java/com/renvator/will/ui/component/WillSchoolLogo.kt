/*
 * Shows a white circular badge whose size comes from the caller's modifier. It loads imageUrl with
 * Coil when the URL passes hasText, and otherwise shows the first character of text as a fallback.
 */
package com.renvator.will.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.view.ext.hasText
import ui.theme.AppColors

@Composable
fun WillSchoolLogo(imageUrl: String? = null, text: String = "", modifier: Modifier = Modifier) {
    // Clipping comes before background, so both the white fill and the loaded image are cut to the
    // circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color = Color.White),
        contentAlignment = Alignment.Center
    ) {
        if (imageUrl.hasText()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Without an image, show the first character of the text
            Text(
                text = (text.takeIf { it.hasText() } ?: " ").first().toString(),
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
                color = AppColors.textPrimary
            )
        }
    }
}
