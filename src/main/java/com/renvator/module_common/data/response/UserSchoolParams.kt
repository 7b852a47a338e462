/*
 * Holds a user's school enrollment and authentication details as nullable mutable fields, and
 * implements java.io Serializable so the whole object can be passed where that is required.
 */
package com.renvator.module_common.data.response

import java.io.Serializable

/**
 * Every property defaults to null, so an empty instance needs no constructor arguments.
 */
data class UserSchoolParams(
    /**
     * 认证状态
     */
    var authStatus: String? = null,
    /**
     * 入学阶段
     */
    var enrollmentDate: String? = null,
    /**
     * 预计毕业时间
     */
    var graduateDate: String? = null,
    /**
     * 用户认证id
     */
    var id:String? = null,
    /**
     * 专业
     */
    var major: String? = null,

    /**
     * 学校编号
     */
    var schoolId:String? = null,

    /**
     * 是否在读
     */
    var schoolLabel:Boolean? = null,

    /**
     * 学校名
     */
    var schoolName: String? = null,

    /**
     * 阶段
     */
    var stage: String? = null
): Serializable
