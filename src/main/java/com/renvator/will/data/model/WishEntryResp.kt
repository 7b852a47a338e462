/*
 * Bundles entry state for wishes: three nullable Boolean flags, one interaction, a myWish model
 * and two page URLs, all null by default.
 */
package com.renvator.will.data.model

import com.renvator.module_common.data.response.will.WillInfoModel

data class WishEntryResp(
    val hasInteraction: Boolean? = null,
    val fistFulfill: Boolean? = null,
    val inEffectivePeriod: Boolean? = null,
    val wishInteraction: WishInteractionResp? = null,
    val myWish: WillInfoModel? = null,
    val wishActivityPageUrl: String? = null,
    val goodLuckTreasurePageUrl: String? = null

)
