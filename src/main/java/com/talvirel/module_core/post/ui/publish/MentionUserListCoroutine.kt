/*
 * Loads 15 mention users per page after a 100 ms pause, restarting from an empty token on refresh.
 */
package com.talvirel.module_core.post.ui.publish

import kotlinx.coroutines.delay

internal suspend fun PublishActivity.mentionUserListCoroutine(refresh: Boolean, keyword: String) {
    delay(100L)
    if (refresh) userPageToken = ""
    val userViewModel = getUserViewModel()
    val pageToken = userPageToken
    val result = userViewModel.getMentionUserList(15, pageToken, keyword)
    if (result != null) {
        // The view gets the token this request used, and only then does the token advance; a null
        // result keeps the token, and the panel hides either way.
        binding.mentionComponent.showUserResults(keyword, userPageToken, result)
        userPageToken = result.pageToken
    } else {
        binding.mentionComponent.showUserError()
    }
    hideEditorPanel()
}
