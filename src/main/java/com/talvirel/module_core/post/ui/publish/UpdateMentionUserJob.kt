/*
 * Fetches a page of up to 15 mention users for the query after a 100 ms delay, then shows the list
 * or a load failure and hides the top bar.
 */
package com.talvirel.module_core.post.ui.publish

import com.talvirel.module_core.databinding.ActivityPublishBinding

import kotlinx.coroutines.delay

suspend fun PublishActivity.updateMentionUserJob(isRefresh: Boolean, query: String) {
    delay(100)
    // On refresh the stored value is cleared, so the request is sent with an empty token.
    if (isRefresh) {
        setUserSearchKeyword("")
    }
    val list = getUserViewModelOf().getMentionUserList(15, getUserSearchKeyword(), query)
    list?.let {
        (this.binding as ActivityPublishBinding).mentionComponent.showUserList(query, getUserSearchKeyword(), it)
        // The returned pageToken is stored only after the list is shown, so showUserList receives
        // the token used for this request.
        setUserSearchKeyword(it.pageToken)
    } ?: run {
        (this.binding as ActivityPublishBinding).mentionComponent.onUserListLoadFailed()
    }
    hideTopBar()
}
