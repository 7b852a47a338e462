/*
 * Pairs a file's original address with its signed address.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class FileSignatureRefreshResponse(
    val originalUrl: String? = null,//原始地址
    val signedUrl: String? = null//带签名地址
)
