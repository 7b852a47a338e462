package com.renvator.event.vm

import com.talvirel.module_core.post.data.response.CorePostItemResponse

/**
 * recommendPosts defaults to empty, so a state can be built from detail alone.
 */
data class EventDetailUiState(
    val detail: EventDetailUiModel,
    val recommendPosts: List<CorePostItemResponse> = emptyList(),
)
