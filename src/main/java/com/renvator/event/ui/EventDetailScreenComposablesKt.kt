/*
 * Lazy-list item composable that delegates entirely to eventInfoCardUpdate.
 */
package com.renvator.event.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.EventDetailItem() {
    eventInfoCardUpdate()
}
