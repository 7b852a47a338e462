package com.talvirel.module_im.model.request

/**
 * 通过邀请加入群接口请求实体
 * 功能描述：通过邀请加入群的请求参数
 */
data class JoinGroupWithInviteRequest(
    // 邀请人
    val inviter: String,
    // 被邀请人
    val invitees: List<String>,
    // 群ID
    val groupId: String,
)
