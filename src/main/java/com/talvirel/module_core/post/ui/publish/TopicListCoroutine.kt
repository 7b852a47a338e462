/*
 * Loads 15 topics per page after a 100 ms pause, restarting from an empty token on refresh.
 */
package com.talvirel.module_core.post.ui.publish

import kotlinx.coroutines.delay

internal suspend fun PublishActivity.topicListCoroutine(refresh: Boolean, keyword: String) {
    delay(100L)
    if (refresh) topicPageToken = ""
    val topicViewModel = getTopicViewModel()
    val pageToken = topicPageToken
    val result = topicViewModel.getTopicList(15, pageToken, keyword)
    if (result != null) {
        // The view gets the token this request used, and only then does the token advance; a null
        // result keeps the token, and the panel hides either way.
        binding.mentionComponent.showTopicResults(keyword, topicPageToken, result)
        topicPageToken = result.pageToken
    } else {
        binding.mentionComponent.showTopicError()
    }
    hideEditorPanel()
}
