/*
 * Data class with the same nullable phone-binding fields, so instances compare and copy by value.
 */
package com.renvator.module_common.data.response

data class BindPhoneRequest(
    var randomStr: String? = null,
    var businessCode: String? = null,
    var phone: String? =null,
    var oldPhone: String? = null,
    var region: String? = null,
    var area: String? = null
)
