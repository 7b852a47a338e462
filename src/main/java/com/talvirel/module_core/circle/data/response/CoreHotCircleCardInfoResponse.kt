/*
 * Carries a title with a list of circles; both fields are mutable and default to null.
 */
package com.talvirel.module_core.circle.data.response

import androidx.annotation.Keep
import com.renvator.module_common.data.response.Circle

@Keep
data class CoreHotCircleCardInfoResponse(
    var title: String? = null,
    var data: List<Circle>? = null,
)
