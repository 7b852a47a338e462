package com.renvator.module_common.data.response

import androidx.annotation.Keep

/**
 * All fields are nullable strings; parse ids and memberCount before numeric use. "0" covers an
 * absent value.
 */
@Keep
data class UserGroupsResponse(
    var groupId: String? = null,  //群id
    var groupName: String? = null,  //群名称
    var introduction: String? = null,  //群介绍
    var categoryId: String? = "0",  //群分类/
    var ownerId: String? = "0",  //群主
    var notification: String? = null,  //群公告
    var initials: String? = null,  //组名的首字母
    var groupAvatar: String? = null,  //群头像url
    var enable: String? = null,  //启用状态: 0禁用 1启用
    var createTime: String? = null,  //创建时间
    var memberCount: String? = "0",  //群成员人数
)
