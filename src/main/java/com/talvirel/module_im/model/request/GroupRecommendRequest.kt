package com.talvirel.module_im.model.request

/**
 * 群推荐列表接口请求实体
 * 功能描述：获取群推荐列表的请求参数
 */
data class GroupRecommendRequest(
    // 查看用户ID
    val lookUserId: Long,
)
