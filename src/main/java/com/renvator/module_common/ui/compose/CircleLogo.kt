/*
 * Draws a square placeholder of logoSize, clipped to shape and filled with backgroundColor. If
 * imageUrl passes hasText(), a remote image is loaded to fill it. Otherwise, or if the load fails,
 * a single bold letter is centred in it instead.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import app.view.ext.hasText
import ui.theme.AppColors

/**
 * The same shape clips both the background and the loaded image, so both have the same rounded
 * corners.
 */
@Composable
fun CircleLogo(
    imageUrl: String? = null,
    character: Char? = null,
    logoSize: Dp = 40.dp,
    textSize : TextUnit = 20.sp,
    shape: RoundedCornerShape = RoundedCornerShape(5.dp),
    //占位框架背景色
    backgroundColor: Color = AppColors.placeholderBackground(),
    scale: ContentScale = ContentScale.Crop,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before size, and clip comes before background, so the fill
    // colour stays inside the rounded corners.
    Box(
        modifier = modifier
            .size(logoSize)
            .clip(shape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // If the URL fails hasText(), no image request is made and only the letter branch below is
        // composed.
        if (imageUrl.hasText()) {
            // fillMaxSize plus scale (Crop by default) makes the image cover the whole clipped
            // box. The error slot repeats the letter styling of the else branch, so a failed load
            // looks the same as having no URL.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = scale,
                modifier = Modifier.fillMaxSize(),
                success = { SubcomposeAsyncImageContent() },
                // Falls back to the letter when the image cannot be loaded
                error = {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // A null character renders as empty text.
                        Text(
                            text = character?.toString() ?: "",
                            color = AppColors.placeholderText(),
                            fontSize = textSize,
                            fontWeight = FontWeight.W600,
                        )
                    }
                }
            )
        }else{
            // It is centred by the outer Box. A null character leaves only the coloured box
            // visible.
            Text(
                text = character?.toString() ?: "",
                color = AppColors.placeholderText(),
                fontSize = textSize,
                fontWeight = FontWeight.W600
            )
        }
    }
}
