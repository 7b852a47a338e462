package com.talvirel.module_login.data.response

import androidx.annotation.Keep

/**
 * 功能介绍：国家响应对象
 */
@Keep
data class CountryGroupResponse(
    val initial: String,
    val countryInfos: MutableList<CountryInfoResponse>
)
