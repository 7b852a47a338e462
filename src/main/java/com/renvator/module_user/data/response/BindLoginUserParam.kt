/*
 * Carries the data for binding a login account: mobile and verification code, optional third-party
 * codes, and region and area defaults.
 */
package com.renvator.module_user.data.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BindLoginUserParam(
    var alitoken: String? = null,     //支付宝唯一标识
    var mobile: String = "",//手机号码
    var code: String = "",//验证码
    var wxCode: String? = null,//微信code
    var region: String = "CN",//所属区域(默认值)
    var area: String = "+86"//所属地区代码(默认值)
)
