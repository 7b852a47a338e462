package com.renvator.module_common.storage.file_manager

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import com.renvator.module_common.data.file.FileResourceUploadParams
import com.renvator.module_common.data.file.PreExtInfo
import com.renvator.module_common.data.file.PreSignatureInfo
import com.renvator.module_common.data.repository.UploadFileRepository
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.glide.GsonParamUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.RxHttpPlugins

/**
 * Uploads one file: the server signs a place for it, the bytes are PUT there, and the file's scene
 * info comes back with the address to show it from. Null when the server signs nothing.
 */
object FileManager {

    suspend fun uploadFile(file: File): FileSceneInfoResponse? = uploadFileParams(FileResourceUploadParams(file))

    /** Uploads the files in order, reporting the share done in percent; null when one fails. */
    suspend fun uploadFiles(files: List<File>, onProgress: (Int) -> Unit): List<FileSceneInfoResponse>? =
        files.mapIndexed { index, file ->
            (uploadFile(file) ?: return null).also { onProgress((index + 1) * 100 / files.size) }
        }

    suspend fun uploadFileParams(params: FileResourceUploadParams): FileSceneInfoResponse? = withContext(Dispatchers.IO) {
        val file = params.file
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        // Only the bounds are read: an image gets its width and height, any other file 0 by 0.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val width = bounds.outWidth.coerceAtLeast(0).toString()
        val height = bounds.outHeight.coerceAtLeast(0).toString()
        val info = PreSignatureInfo(
            extension = file.extension,
            type = contentType.substringBefore('/'),
            fileSize = file.length(),
            contentType = contentType,
            original = file.name,
            extInfo = GsonParamUtil.toJson(PreExtInfo(width, height)),
            scene = params.scene,
            bizId = params.bizId
        )
        val signature = UploadFileRepository.preSignedUploadFile(mutableListOf(info))?.firstOrNull()
        val uploadUrl = signature?.uploadUrl ?: return@withContext null
        val request = Request.Builder().url(uploadUrl).put(file.asRequestBody(contentType.toMediaType())).build()
        RxHttpPlugins.getOkHttpClient().newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("上传失败: HTTP ${it.code}")
        }
        FileSceneInfoResponse(
            imageUrl = signature.previewUrl ?: signature.filePath,
            urlPreview = signature.previewUrl,
            urlDefault = signature.previewUrl,
            type = info.type,
            extInfo = info.extInfo,
            width = width,
            height = height,
            format = file.extension,
            size = file.length().toString()
        )
    }
}
