package com.renvator.module_mesg.util

import android.content.Context
import android.text.TextUtils
import app.resources2.ResourceIds.StringIds

/**
 * 群名验证工具类
 * 提取公共的群名验证逻辑
 */
object GroupNameValidator {

    /**
     * 验证群名是否有效
     *
     * @param context 上下文
     * @param groupName 群名
     * @return 错误信息，如果验证通过则返回null
     */
    fun getGroupNameError(context: Context, groupName: String): String? {
        return when {
            TextUtils.isEmpty(groupName) -> context.getString(StringIds.GROUP_NAME_EMPTY)
            !isValidGroupName(groupName) -> context.getString(StringIds.GROUP_NAME_INVALID)
            else -> null
        }
    }

    /**
     * 验证群名是否有效
     *
     * @param groupName 群名
     * @return true表示有效，false表示无效
     */
    fun isValidGroupName(groupName: String): Boolean {
        return !TextUtils.isEmpty(groupName) && Regex("^[\u4e00-\u9fa5a-zA-Z0-9]+$").containsMatchIn(groupName)
    }
}
