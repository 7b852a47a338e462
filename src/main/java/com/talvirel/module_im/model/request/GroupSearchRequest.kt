package com.talvirel.module_im.model.request

/**
 * 群搜索接口请求实体
 * 功能描述：搜索群的请求参数
 */
data class GroupSearchRequest(
    // 关键词
    val keyword: String,
    // 每页大小
    val pageSize: Int? = null,
    // 页码标记
    val pageToken: Long? = null,
)
