package com.talvirel.module_im.model.request

/**
 * 群成员列表接口请求实体
 * 功能描述：获取群成员列表的请求参数
 */
data class GroupMemberListRequest(
    // 群ID
    val groupId: String,
    // 是否过滤黑名单
    val isFilterBlacklist: Boolean? = null,
)
