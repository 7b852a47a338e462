/*
 * Models the rows of a share list as a closed set: group chats and mutual follows, each paired
 * with a header row that carries only a title string.
 */
package com.renvator.module_mesg.adapter.share

import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.OtherUserInfoResponse

sealed class ShareListItem {
    data class GroupChatItem(val groupChat: GroupChatInfo) : ShareListItem()

    data class GroupChatHeader(val title: String) : ShareListItem()

    data class MutualFollowItem(val user: OtherUserInfoResponse) : ShareListItem()

    data class MutualFollowHeader(val title: String) : ShareListItem()
}
