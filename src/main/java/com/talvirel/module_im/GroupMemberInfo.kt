package com.talvirel.module_im

/**
 * One member of a group as the IM SDK lists it.
 */
data class GroupMemberInfo(
    val userID: String,
    val nickName: String,
    val nameCard: String,
    val faceUrl: String,
    val joinTime: Long,
    val role: Int,
)
