/*
 * Renders a full-width footer for a paged list that shows a spinner with a loading label, an
 * end-of-list label, or nothing, depending on the two flags. Loading takes precedence, so the end
 * label appears only once loading has stopped and no more data remains.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 加载尾部组件
 * @param isLoading 是否正在加载
 * @param hasMore 是否还有更多数据
 */
@Composable
fun LoadingFooter(
    isLoading: Boolean,
    hasMore: Boolean
) {
    // The 16dp vertical padding applies in every state, so the footer still takes 32dp of height
    // even when it shows nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // There is no else branch: with isLoading false and hasMore true the box stays empty. With
        // isLoading true and hasMore false, the spinner wins.
        when {
            isLoading -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color(0xFF999999),
                        strokeWidth = 2.dp
                    )
                    // Keeps an 8dp gap between the 20dp spinner and its label.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "正在加载中",
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                }
            }

            !hasMore -> {
                Text(
                    text = "已经到底啦",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
