package com.talvirel.module_core.post.ui.publish

import kotlinx.coroutines.delay

internal suspend fun CorePostPublishActivity.TopicListCoroutine(refresh: Boolean, keyword: String) {
    // Waits 100 ms before each request.
    delay(100L)
    // On refresh the stored page token is reset; on success it is replaced with result.pageToken.
    if (refresh) setTitleText("")
    val topicViewModel = getTopicViewModel()
    val circleId = getTopicCircleId()
    val result = topicViewModel.fetchTopicList(15, circleId, keyword)
    if (result != null) {
        binding.mentionComponent.showTopicResults(keyword, getTopicCircleId(), result)
        setTitleText(result.pageToken)
    } else {
        binding.mentionComponent.showTopicError()
    }
    // The editor panel is hidden after both success and error.
    hideEditorPanel()
}
