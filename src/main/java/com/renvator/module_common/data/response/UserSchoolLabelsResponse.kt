package com.renvator.module_common.data.response

import androidx.annotation.Keep

/**
 * <p> 学校标签实体 </p>
 */
@Keep
data class UserSchoolLabelsResponse(
    var id: String = "",

    var schoolId: String? = "",//学校id

    var schoolName: String? = "",//学校名称

    var schoolPic: String? = "",//学校照片

    var stage: String? = "",//学段

    var major: String? = "",//专业

    var enrollmentDate: String = "",//入学时间

    var graduateDate: String? = "",//毕业时间

    var authStatus: String? = "",//认证状态

    var hasReading: Boolean = false,

    var schoolLabel: Boolean = false,//是否是学校标签

    var failReason: String? = "",//原因

    var customLabelType: Int = -1,//自定义标签类型
)
