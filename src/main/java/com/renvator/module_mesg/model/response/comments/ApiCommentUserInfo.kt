/*
 * Holds the sender shown on a like or comment message. getRelationText turns backend codes "1" to
 * "4" into the label under the username, and isDeactivated compares status with
 * UserStatusHelper.DEACTIVATED's value.
 */
package com.renvator.module_mesg.model.response.comments

import androidx.annotation.Keep
import app.model.UserStatusHelper

@Keep
data class ApiCommentUserInfo(
    val userId: String?,
    val userName: String?,
    val avatar: String?,
    val relation: String?, // 关系：1=我的关注，2=我的粉丝，3=作者，4=我的好友
    val status: String?,
    val personal: MsgPersonal?
) {
    /**
     * 根据关系返回文本 根据后端关系返回用户在用户名下面展示的文本
     *
     * @param relation 关系类型
     * @return 关系文本，如果关系类型不匹配则返回null
     */
    fun getRelationText(relation: String): String? {
        // This reads the argument rather than the relation property, so callers choose which code
        // to map. Any other string returns null.
        return when (relation) {
            "1" -> "我的关注"
            "2" -> "我的粉丝"
            "3" -> "作者"
            "4" -> "我的好友"
            else -> null
        }
    }

    val isDeactivated: Boolean
        /** 是否已注销 */
        get() = UserStatusHelper.DEACTIVATED.value() == status
}
