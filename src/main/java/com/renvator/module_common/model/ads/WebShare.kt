/*
 * Holds the data for a web share request, with every field nullable, and Moshi generates its JSON
 * adapter.
 */
package com.renvator.module_common.model.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebShare(
    val shareTitle: String?,
    val shareType: String?,
    val shareContent: String?,
    val shareImgUrl: String?,
    val jumpUrl: String?,
    val shareTo: List<String>?,
)
