/*
 * Holds a file to upload, plus optional scene and bizId.
 */
package com.renvator.module_common.data.file

import androidx.annotation.Keep
import java.io.File

@Keep
class FileResourceUploadParams (
    var file: File,
    var scene: String? = null,
    var bizId: String? = null,
)
