/*
 * Carries a share result: link, text, title, description, resource URL, id and expiry data. Every
 * field is nullable, so any missing value arrives as null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class ShareResultDataResponse(
    val shareUrl: String?,
    val shareText: String?,
    val shareTitle: String?,
    val shareDesc: String?,
    val shareResourceUrl: String?,
    val shareId: String?,
    val businessName: String?,
    val expiration: String?,
    val hasExpiration: Boolean?,
    val itemType: String?,
)
