/*
 * Response data pairing a sent flag with a config string, both required.
 */
package com.renvator.module_common.data.response.im

import androidx.annotation.Keep

@Keep
data class DmConfigResponse(
    val hasSend: Boolean,
    val config: String,
)
