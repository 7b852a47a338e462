/*
 * Renders one recommended post as a lazy list item, fetching it by index from the captured list,
 * which must contain that index.
 */
package com.renvator.school.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.admission.RecommendPostItem
import com.talvirel.module_core.post.data.response.CorePostItemResponse

internal class RecommendPostItemContent(
    private val items: List<CorePostItemResponse>,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        RecommendPostItem(post = items[index])
    }
}
