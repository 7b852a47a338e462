/*
 * Describes one interaction on a wish, with its content, creation time and an attached user.
 */
package com.renvator.will.data.model

import com.renvator.module_common.data.response.OtherUserInfoResponse

/**
 * Every field is nullable, but anonymityFlag alone defaults to false instead of null when the
 * constructor omits it.
 */
data class WishInteractionResp(
    val interactionId: String? = null,
    val wishId: String? = null,
    val interactionType: String? = null,
    val content: String? = null,
    val anonymityFlag: Boolean? = false,
    val createTime: String? = null,
    val user: OtherUserInfoResponse? = null
)
