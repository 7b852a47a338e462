/*
 * Holds nullable phone-binding fields, all null by default, as a plain mutable class.
 */
package com.renvator.module_common.data.response

class BindPhoneParams(
    var randomStr: String? = null,
    var businessCode: String? = null,
    var phone: String? =null,//手机号
    var oldPhone: String? = null,
    var region: String? = null,
    var area: String? = null
)
