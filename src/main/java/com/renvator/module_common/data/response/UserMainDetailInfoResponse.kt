/*
 * Holds a user type, defaulting to 0, and optional personal and enterprise profile blocks.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class UserMainDetailInfoResponse(
    var userType: Int = 0,
    var userHomePageVO: UserProfileMainInfoResponse? = null,//个人资料
    var enterpriseHomePage: UserProfileMainInfoResponse? = null//企业用户时需要参考
)
