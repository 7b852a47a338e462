/*
 * Holds an ad image's URL and pixel dimensions; @Keep stops code shrinking from stripping it.
 */
package com.renvator.module_common.model.ads

import androidx.annotation.Keep

@Keep
data class AdImage(
    val imageUrl: String?,
    val width: Int,
    val height: Int,
)
