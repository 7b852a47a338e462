package com.renvator.module_mesg.model.response.likes

import androidx.annotation.Keep

/**
 * @Description: 赞过我用户信息
 */
@Keep
data class LikesUserInfo(
    val userId: String,
    val userName: String,
    val avatar: String,
    val relation: String
)
