/*
 * Holds a signing result: upload URL, file path and name, expiry, content type, bucket, directory,
 * scene and preview URL, all defaulting to null.
 */
package com.renvator.module_common.data.file

import androidx.annotation.Keep

@Keep
data class SignatureResultInfo(
    val uploadUrl: String ?= null,
    val filePath: String ?= null,
    val fileName: String ?= null,
    val expireTime: String ?= null,
    val contentType: String ?= null,
    val bucketName: String ?= null,
    val dir: String ?= null,
    val scene: String ?= null,
    val previewUrl:String ?= null
)
