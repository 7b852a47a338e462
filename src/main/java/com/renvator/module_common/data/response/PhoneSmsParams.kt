/*
 * Mutable holder of four optional strings, each null until assigned.
 */
package com.renvator.module_common.data.response

class PhoneSmsParams(
    var mobile: String? = null,
    var region: String? = null,
    var area: String? = null,
    var businessCode: String? = null
)
