/*
 * Holds the nullable, mutable query parameters for a paged post request. pageSize defaults to 10
 * and the other nine fields default to null. As a data class, it gets equals, copy and toString
 * over all ten fields.
 */
package com.talvirel.module_core.user.data.response

data class UserPostRequestParam(
    var pageSize: Int? = 10,
    /**
     * 分页token
     */
    var pageToken: String? = null,

    /**
     * 条目类型
     */
    var type: String? = null,

    /**
     * 条目标识
     */
    var newItemId: String? = null,
    /**
     * 操作类别
     */
    var actionType: String? = null,
    /**
     * 用户标识
     */
    var queryUserId: String? = null,

    /**
     * 搜索关键字
     */
    var keyword: String? = null,

    /**
     * 是否匿名
     */
    var anonymityFlag: String? = null,

    var queryType: String? = null,

    /**
     * 内容类别
     */
    var subType: String? = null,
)
