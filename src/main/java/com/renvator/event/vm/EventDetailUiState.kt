package com.renvator.event.vm

import com.talvirel.module_core.post.data.response.CorePostItemResponse

/**
 * posts defaults to empty, so a state can be built from detail alone.
 */
data class EventDetailUiState(
    val detail: EventDetailUiModel,
    val posts: List<CorePostItemResponse> = emptyList(),
)
