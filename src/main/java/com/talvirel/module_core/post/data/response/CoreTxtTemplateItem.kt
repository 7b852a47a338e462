/*
 * Kept data holder pairing a url with a Frame and an optional font.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

@Keep
data class CoreTxtTemplateItem(
    val url: String?,
    val frame: Frame?,
    val font: String? = null
)
