/*
 * Models an upload outcome as a sealed type, so a `when` can cover both cases: Success carries
 * URLs and scene info, and Error carries a message, file path and code.
 */
package app.model

import com.renvator.module_common.data.response.FileSceneInfoResponse

/**
 * 上传结果
 */
sealed class UploadResult {
    data class Success(
        val urls: List<String>,
        val isMultiUpload: Boolean? = false,
        val fileSceneLists: List<FileSceneInfoResponse>?
    ) : UploadResult()

    data class Error(val message: String, val filePath: String, val code: Int = -1) : UploadResult()
}
