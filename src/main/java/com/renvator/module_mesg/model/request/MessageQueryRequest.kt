package com.renvator.module_mesg.model.request

/**
 * 消息查询请求参数
 */
data class MessageQueryRequest(
    val pageSize: Int = 100,
    val pageToken: Long? = null,
    val rTime: Long = System.currentTimeMillis(),
    val messageCategory: List<String>? = null,
    val readMessageIds: List<Long>? = null
)
