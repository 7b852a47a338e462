package com.renvator.newer.model

import androidx.annotation.Keep

/**
 * Response data for the newer guide status: feature, stage,
 * country/region list and completion flag.
 */
@Keep
data class GuideNewerResponse(
    val feature: String?,
    val stage: String?,
    val countryRegions: List<String>?,
    val isComplete: Boolean?
)
