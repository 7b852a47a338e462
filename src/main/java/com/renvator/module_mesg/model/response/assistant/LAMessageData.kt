package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

/**
 * 数据容器
 * 包含分页信息和实际的消息列表
 */
@Keep
data class LAMessageData(
    val pageToken: Long?,
    val hasMore: Boolean,
    val list: List<LAMessageItem>?
)
