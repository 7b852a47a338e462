/*
 * Paging options; the defaults are 20 items, no token and no queried user.
 */
package com.talvirel.module_im.model.request

data class UserGroupChatRequest(
    val pageSize: Int = 20,
    val pageToken: Long? = null,
    val hasShow: Boolean = false,
    val queryUserId: String? = null
)
