/*
 * One like or collection message: who acted, when, message type and id, the target item, an
 * optional comment, and relation.
 */
package com.renvator.module_mesg.model.response.likes

import androidx.annotation.Keep

@Keep
data class LikesCollectionsItem(
    val user: LikesUserInfo?,
    val occurTime: String?,
    val messageType: String?,
    val messageId: Long?,
    val item: LikesItemInfo?,
    val comment: LikesCommentInfo?,
    val relation: String?
)
