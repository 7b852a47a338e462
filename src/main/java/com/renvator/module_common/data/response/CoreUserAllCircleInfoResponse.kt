/*
 * Response with a type, action status and circle list, each defaulting to null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class CoreUserAllCircleInfoResponse(
        val type: String? = null,
        val actionStatus: String? = null,
        val circleList: List<com.renvator.module_common.data.response.Circle>? = null)
