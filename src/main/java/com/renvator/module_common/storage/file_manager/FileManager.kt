package com.renvator.module_common.storage.file_manager

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import com.renvator.module_common.data.file.FileResourceUploadParams
import com.renvator.module_common.data.file.PreExtInfo
import com.renvator.module_common.data.file.PreSignatureInfo
import com.renvator.module_common.data.file.SignatureResultInfo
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
        val info = preSignature(params.file, params.scene, params.bizId)
        val signature = fetchSignatureResults(listOf(info))?.firstOrNull() ?: return@withContext null
        uploadFile(info, signature, params.file)
    }

    /** What the server is told of each file before it signs a place for it. */
    fun fetchPreSignatures(files: List<File>): List<PreSignatureInfo> = files.map { preSignature(it, null, null) }

    suspend fun fetchSignatureResults(infos: List<PreSignatureInfo>): List<SignatureResultInfo>? =
        UploadFileRepository.preSignedUploadFile(infos.toMutableList())

    /** PUTs the bytes to the signed place; null when the server signed none. */
    suspend fun uploadFile(info: PreSignatureInfo, signature: SignatureResultInfo, file: File): FileSceneInfoResponse? =
        withContext(Dispatchers.IO) {
            val uploadUrl = signature.uploadUrl ?: return@withContext null
            val contentType = info.contentType ?: "application/octet-stream"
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
                width = info.size.width.toString(),
                height = info.size.height.toString(),
                format = file.extension,
                size = file.length().toString()
            )
        }

    private fun preSignature(file: File, scene: String?, bizId: String?): PreSignatureInfo {
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        // Only the bounds are read: an image gets its width and height, any other file 0 by 0.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        return PreSignatureInfo(
            extension = file.extension,
            type = contentType.substringBefore('/'),
            fileSize = file.length(),
            contentType = contentType,
            original = file.name,
            extInfo = GsonParamUtil.toJson(PreExtInfo(bounds.outWidth.coerceAtLeast(0).toString(), bounds.outHeight.coerceAtLeast(0).toString())),
            scene = scene,
            bizId = bizId
        )
    }
}
