/*
 * Holds extra data returned with comments; commentCount stays null when absent.
 */
package com.talvirel.module_core.post.data.response.common

import androidx.annotation.Keep

@Keep
data class CoreCommonExtraResponse(
    // 评论总数
    var commentCount: Int? = null,
)
