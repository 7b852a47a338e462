/*
 * Page of GroupChatInfo with token and more flag; @Keep stops shrinkers renaming it.
 */
package com.talvirel.module_im.model.response

import androidx.annotation.Keep
import com.renvator.module_common.data.response.GroupChatInfo

@Keep
data class GroupListResponse(
    val pageToken: Long = 0,
    val hasMore: Boolean = false,
    val list: List<GroupChatInfo>? = null
)
