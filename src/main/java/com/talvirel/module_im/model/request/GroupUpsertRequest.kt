package com.talvirel.module_im.model.request

/**
 * 创建或更新群接口请求实体
 * 功能描述：创建或更新群的请求参数
 */
data class GroupUpsertRequest(
    // 群ID
    val groupId: String? = null,
    // 群名
    val groupName: String,
    // 描述
    val introduction: String,
    // 分类Code
    val categoryCode: String,
    // 主题
    val notification: String? = null,
    // 是否可见
    val hasShow: Boolean? = null,
    // 条目ID
    val newItemid: String? = null,
)
