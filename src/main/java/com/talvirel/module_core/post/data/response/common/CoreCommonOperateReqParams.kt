/*
 * Operation request parameters; only operationType is required, and both ids default to null.
 */
package com.talvirel.module_core.post.data.response.common

data class CoreCommonOperateReqParams(
    // 评论ID
    var commentId: String? = null,
    // ID
    val itemId: String? = null,
    // 操作类型
    val operationType: String
)
