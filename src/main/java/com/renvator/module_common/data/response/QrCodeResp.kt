/*
 * Immutable data class of four nullable strings; each defaults to null and can be omitted.
 */
package com.renvator.module_common.data.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class QrCodeResp (val qrUrl: String?=null, val shareTitle: String?=null,
                       val shareDescription: String?=null, val expiration: String?=null) {
}
