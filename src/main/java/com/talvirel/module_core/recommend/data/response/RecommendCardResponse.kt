/*
 * Response model holding optional card data and a nested list of strings.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep

@Keep
data class RecommendCardResponse(
    val data: CardDataResponse? = null,
    val arr : List<List<String>>? = null
)
