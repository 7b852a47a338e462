/*
 * Fetches a page of up to 15 topics for the query after a 100 ms delay, then shows the list or a
 * load failure and hides the top bar.
 */
package com.talvirel.module_core.post.ui.publish

import com.talvirel.module_core.databinding.ActivityPublishBinding

import kotlinx.coroutines.delay

suspend fun PublishActivity.updateTopicListJob(isRefresh: Boolean, query: String) {
    delay(100)
    // On refresh the stored value is cleared, so the request is sent with an empty token.
    if (isRefresh) {
        setTopicSearchKeyword("")
    }
    val response = getTopicViewModelOf().fetchTopicList(15, getTopicSearchKeyword(), query)
    response?.let {
        (this.binding as ActivityPublishBinding).mentionComponent.showTopicList(query, getTopicSearchKeyword(), it)
        // The returned pageToken is stored only after the list is shown, so showTopicList receives
        // the token used for this request.
        setTopicSearchKeyword(it.pageToken)
    } ?: run {
        (this.binding as ActivityPublishBinding).mentionComponent.onTopicListLoadFailed()
    }
    hideTopBar()
}
