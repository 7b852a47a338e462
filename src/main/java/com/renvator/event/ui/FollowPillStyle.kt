/*
 * Immutable bundle of label text, colors, font settings and an enabled flag for styling a follow
 * pill.
 */
package com.renvator.event.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class FollowPillStyle(
    val text: String,
    val background: Color,
    val textColor: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val enabled: Boolean
)
