package com.talvirel.module_im.model.request

/**
 * 消息模拟器 - 发送接口请求实体
 * 功能描述：发送消息的请求参数
 */
data class MessageSimulatorSendRequest(
    // 发送类型
    val messageTypeCode: String,
    // 发送者ID列表
    val senderIds: List<String>? = null,
)
