/*
 * Draws a 40dp row of tab labels that fades in and out with visible, highlights the label equal to
 * selected, and passes taps to onTabTap. Two previews show every SchoolTab entry and a single tab.
 */
package com.renvator.school.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors
import app.compose.clickInterval
import app.school.model.SchoolTab

/**
 * The order of anchors sets the left-to-right order of the labels. A null selected leaves every
 * label grey.
 */
@Composable
fun SchoolStickyTabBar(
    anchors: List<SchoolTab>,
    selected: SchoolTab?,
    visible: Boolean,
    onTabTap: (SchoolTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the animated container, not on the Row, so it stays in place
    // while the row fades.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(SchoolColors.bgWhite),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each label has weight 1f, so N tabs share the width equally: four tabs get a quarter
            // each, and one tab fills the row. An empty list draws a blank white bar.
            anchors.forEach { tab ->
                val isSelected = tab == selected
                // fillMaxHeight comes before clickInterval, so the tap area is the full 40dp cell.
                // wrapContentHeight comes after it and centres the text inside that cell. Swapping
                // the order would shrink the tap area to the text.
                Text(
                    text = tab.title,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickInterval { onTabTap(tab) }
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = if (isSelected) Color(0xFF252525) else Color(0xFF999999),
                    fontSize = 16.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SchoolStickyTabBarPreview() {
    SchoolStickyTabBar(
        anchors = SchoolTab.entries.toList(),
        selected = SchoolTab.INTRO,
        visible = true,
        onTabTap = {},
    )
}

/**
 * Shows the edge case where one selected tab takes the whole width.
 */
@Preview(showBackground = true)
@Composable
fun SchoolStickyTabBarMinimumPreview() {
    SchoolStickyTabBar(
        anchors = listOf(SchoolTab.RECOMMEND),
        selected = SchoolTab.RECOMMEND,
        visible = true,
        onTabTap = {},
    )
}
