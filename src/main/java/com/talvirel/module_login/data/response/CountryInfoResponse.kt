package com.talvirel.module_login.data.response

import androidx.annotation.Keep

/**
 * 功能介绍：国家信息响应对象
 */
@Keep
data class CountryInfoResponse(
    val countryId: String,
    val countryName: String,
    val region: String,
    val area: String,
    val enCountryName: String
)
