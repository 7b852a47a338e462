/*
 * Shows the school search results as a lazy column under the input. Rows are drawn by one
 * CircleSearchResultItem built from the list, the click handler and the query, and rebuilt only
 * when one of these changes. Composing the last row asks the caller for more when more exists and
 * no load is running.
 */
package app.auth.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renvator.module_common.data.response.Circle
import com.renvator.will.ui.component.CircleSearchResultItem

/** The school suggestions under the school input; reaching the last row loads the next page. */
@Composable
fun SchoolList(
    query: String,
    circles: List<Circle>,
    onCircleClick: (Circle) -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    hasMore: Boolean,
) {
    // A collapsed or empty list composes nothing, so no paging request can fire either.
    if (!expanded || circles.isEmpty()) return
    val rows = remember(circles, onCircleClick, query) { CircleSearchResultItem(circles, onCircleClick, query) }
    LazyColumn(modifier) {
        // One item per index of circles, each drawn by the shared rows object.
        items(circles.size) { index ->
            with(rows) { renderItem(index) }
            // Keyed by the list size: while the last row stays composed, this fires once per
            // length, and a page that grows the list arms it again.
            if (index == circles.lastIndex && hasMore && !isLoading) LaunchedEffect(circles.size) { onRefresh() }
        }
    }
}
