/*
 * Lists share targets: optional group chats and an optional friends page.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class ShareTargetResponse(
    val group: List<GroupChatInfo>? = null,
    val friends: FriendsPageResponse? = null
)
