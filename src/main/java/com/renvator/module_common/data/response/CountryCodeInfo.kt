/*
 * Country record whose fields all default to empty strings; only region and area reject null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class CountryCodeInfo(
        val countryId: String? = "",
        val countryName: String? = "",
        val region: String = "",
        val area: String = "",
        val enCountryName: String? = ""
)
