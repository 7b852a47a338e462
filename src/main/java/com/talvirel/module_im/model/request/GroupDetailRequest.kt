package com.talvirel.module_im.model.request

/**
 * 群详情接口请求实体
 * 功能描述：获取群详情的请求参数
 */
data class GroupDetailRequest(
    // 群ID
    val groupId: String
)
