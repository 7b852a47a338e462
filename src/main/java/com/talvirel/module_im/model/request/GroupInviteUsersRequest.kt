package com.talvirel.module_im.model.request

/**
 * 群好友邀请列表接口请求实体
 * 功能描述：获取群好友邀请列表的请求参数
 */
data class GroupInviteUsersRequest(
    // 群ID
    val groupId: String,
)
