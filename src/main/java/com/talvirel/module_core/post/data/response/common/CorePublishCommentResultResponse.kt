/*
 * Result of publishing a comment; the new id is non-nullable, the address optional.
 */
package com.talvirel.module_core.post.data.response.common

import androidx.annotation.Keep

@Keep
data class CorePublishCommentResultResponse(
    // 新发布评论ID
    val id: String,
    // 定位地址
    val address: String? = null
)
