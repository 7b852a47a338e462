/*
 * Carries the outcome of an action on a wish; only wishId is required, and every other field
 * defaults to null when not supplied.
 */
package com.renvator.will.data.model

import com.renvator.module_common.data.response.will.WillCountModel
import com.renvator.module_common.data.response.will.WillInteractedModel

data class WillActionResp(
    val wishId: String,
    val counts: WillCountModel? = null,
    val interacted: WillInteractedModel? = null,
    val coin: WillActionCoinResp? = null,
    val interactionId: String? = null,
    val interactionType: String? = null

)
