/*
 * Holds one page of user entries, plus a page token and a has-more flag.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class FriendsPageResponse(
    val pageToken: String? = null,
    val hasMore: Boolean = false,
    val list: List<OtherUserInfoResponse>? = null,
)
