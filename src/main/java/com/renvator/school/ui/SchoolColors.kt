/*
 * Fixed, fully opaque ARGB values: greys stepping from dark text to light dividers, a yellow
 * accent with two paler tints, and white and light-grey backgrounds.
 */
package com.renvator.school.ui

import androidx.compose.ui.graphics.Color

/** Colours shared by the school wiki screens. */
object SchoolColors {
    val primaryText = Color(0xFF333333)
    val secondaryText = Color(0xFF666666)
    val tertiaryText = Color(0xFF999999)
    val tertiaryHint = Color(0xFFBBBBBB)
    val divider = Color(0xFFEEEEEE)
    val accentYellow = Color(0xFFFDE501)
    val accentYellowTint = Color(0xFFFFF9CC)
    val compareYellowTint = Color(0xFFFFFCE6)
    val bgWhite = Color(0xFFFFFFFF)
    val bgCard = Color(0xFFF7F7F7)
}
