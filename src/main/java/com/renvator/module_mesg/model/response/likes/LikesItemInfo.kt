/*
 * Holds a liked item's content and image URL, with optional IDs.
 */
package com.renvator.module_mesg.model.response.likes

import androidx.annotation.Keep

@Keep
data class LikesItemInfo(
    val itemId: String? = null,
    val userId: String? = null,
    val content: String,
    val imageUrl: String
)
