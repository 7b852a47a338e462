/*
 * Jumps the list to a target item, then scrolls toward the start by the overlay height if forward
 * scrolling is still possible.
 */
package com.renvator.school.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState

internal suspend fun scrollToTargetItem(
    listState: LazyListState,
    target: Int,
    overlayHeightPx: MutableFloatState,
) {
    listState.scrollToItem(target)
    // At the end of the list no backward offset is applied.
    if (listState.canScrollForward) {
        listState.scroll {
            scrollBy(-readOverlayHeightPx(overlayHeightPx))
        }
    }
}
