/*
 * A comment's ids, its text and an optional image URL, tied to the item it belongs to.
 */
package com.renvator.module_mesg.model.response.likes

import androidx.annotation.Keep

@Keep
data class LikesCommentInfo(
    val itemId: String?,
    val commentId: String?,
    val content: String?,
    val imageUrl: String?
)
