/*
 * Groups the dictionary entries that share one dictionary type; both may be null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class AppCommonDictWithTypeResponse(
    val dictType: String?,
    val dictInfos: List<AppCommonDictResponse>?
)
