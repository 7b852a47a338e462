/*
 * Renders one row of a circle search result list as clickable text with the query's matches
 * colored, followed by a divider. The caller supplies the list, the query and a click callback,
 * and calls renderItem with an index inside a lazy list's item scope.
 */
package com.renvator.will.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvator.module_common.data.response.Circle

import ui.theme.AppColors

class CircleSearchResultItem(
    val circles: List<Circle>,
    val onCircleClick: (Circle) -> Unit,
    val query: String,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The index must be within the bounds of circles; a null circle name is treated as an
        // empty string, which enters no loop and gives empty text.
        val item = circles[index]
        val circleName = item.circleName.orEmpty()
        // Highlight every case-insensitive occurrence of the query in the name
        val annotated: AnnotatedString = buildAnnotatedString {
            var cursor = 0
            while (cursor < circleName.length) {
                // For example, with the name "ABookbook" and the query "book", the first hit is 1,
                // so "A" gets the default color, "Book" is highlighted and cursor becomes 5. Then
                // "book" is highlighted and cursor becomes 9, which ends the loop.
                val hit = circleName.indexOf(query, cursor, ignoreCase = true)
                // With no further match, the whole remaining tail is appended in the default
                // color.
                if (hit == -1) {
                    withStyle(SpanStyle(color = AppColors.defaultTextColor())) {
                        append(circleName.substring(cursor))
                    }
                    break
                }
                if (hit > cursor) {
                    withStyle(SpanStyle(color = AppColors.defaultTextColor())) {
                        append(circleName.substring(cursor, hit))
                    }
                }
                withStyle(SpanStyle(color = AppColors.highlightColor())) {
                    // The highlighted text is taken from the name rather than the query, so the
                    // name keeps its own letter case.
                    append(circleName.substring(hit, hit + query.length))
                }
                cursor = hit + query.length
            }
        }
        Text(
            text = annotated,
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCircleClick(item) }
                .padding(horizontal = 12.dp, vertical = 12.dp),
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFEEEEEE),
        )
    }
}
