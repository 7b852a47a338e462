/*
 * A data model holding a title and a list of group chats, each null unless set.
 */
package com.talvirel.module_core.message.data.response

import androidx.annotation.Keep
import com.renvator.module_common.data.response.GroupChatInfo

@Keep
data class HotGroupInfoResponse(
    var title: String? = null,
    var data: List<GroupChatInfo>? = null
)
