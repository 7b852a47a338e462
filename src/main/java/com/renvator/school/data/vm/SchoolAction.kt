/*
 * Sealed set of one-off actions a school screen can emit, where each case carries only the data
 * its handler needs and object cases carry none.
 */
package com.renvator.school.data.vm

import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.data.response.ShareContent

sealed interface SchoolAction {
    data class OpenRoute(val route: String) : SchoolAction
    data class OpenActivityDetail(val activityId: String) : SchoolAction
    /**
     * postItem defaults to null, so a post can be opened by its itemId alone.
     */
    data class OpenPost(val itemId: String, val postItem: CorePostItemResponse? = null) : SchoolAction
    data class OpenUserProfile(val userId: String) : SchoolAction
    /**
     * Only the avatar is nullable; the target id and name must always be supplied.
     */
    data class OpenSchoolChat(val targetUserId: String, val targetUserName: String, val targetUserAvatar: String?) : SchoolAction
    data class AskWithTopic(val topics: List<String>) : SchoolAction
    data object OpenFeedback : SchoolAction
    data class Share(val content: ShareContent) : SchoolAction
    data class ShareToWechat(val content: ShareContent) : SchoolAction
    data object ShowCollectSuccess : SchoolAction
    data object OpenCompare : SchoolAction
    data object OpenSchoolList : SchoolAction
}
