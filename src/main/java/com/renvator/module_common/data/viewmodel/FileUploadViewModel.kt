/*
 * Uploads local files through FileManager and reports each outcome both as a return value and
 * through LiveData. processFileUpload and processFileUploadForInfo first screen the input (an
 * empty path, a path CloudServerManager accepts as a URL, or a missing file), then hand off to
 * private helpers. Those helpers call FileManager.uploadFile and post a Success or Error
 * UploadResult on the main thread before they return or throw. uploadFile and synUploadFile run
 * processFileUpload inside rxHttpRequest blocks: the first publishes a Result to resultLiveData,
 * and the second suspends until its request or error handler resumes it with the URL or null.
 */
package com.renvator.module_common.data.viewmodel

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.CommonApplication
import app.model.UploadResult
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.file.FileResourceUploadParams
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.UploadProgress
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.storage.file_manager.FileManager
import com.renvator.module_common.util.LogUtils
import com.renvator.video.transformer.VideoTransformer
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FileUploadViewModel : BaseViewModel() {

    // 上传进度
    val progressLiveData = MutableLiveData<UploadProgress>()
    /**
     * Written on the main thread by both private upload helpers, so it holds the most recent
     * Success or Error from either path.
     */
    private val uploadResultLiveData = MutableLiveData<UploadResult>()
    /**
     * Only uploadFile writes this: a success with the returned string, which can be empty, or a
     * failure with the error handed to setOnError.
     */
    val resultLiveData = MutableLiveData<Result<Any?>>()

    /**
     * 处理文件上传
     * @param fileUrl 文件路径
     * @return 上传后的网络URL
     */
    private suspend fun uploadFileResult(fileUrl: String): String {

        // When the URL is empty, the throw below is caught by this same catch, so Error is posted
        // twice and the caller sees the message "上传失败: 上传失败：返回地址为空".
        return try {
            val response = FileManager.uploadFile(File(fileUrl))
            val url = response?.imageUrl
            if (url.isNullOrEmpty()) {
                val error = Exception("上传失败：返回地址为空")
                withContext(Dispatchers.Main) {
                    uploadResultLiveData.value = UploadResult.Error("上传失败：返回地址为空",fileUrl, -1)
                }
                throw error
            }
            // 上传成功后同步更新主线程数据
            withContext(Dispatchers.Main) {
                uploadResultLiveData.value = UploadResult.Success(
                    urls = listOf(url),
                    isMultiUpload = false,
                    fileSceneLists = null
                )
            }
            url
        } catch (e: Exception) {
            val message = e.message ?: "上传失败"
            withContext(Dispatchers.Main) {
                uploadResultLiveData.value =
                    UploadResult.Error(message, fileUrl, -1)
            }
            Logger.debugTagged("FileUploadViewModel_", "uploadFileResult 失败: $message")
            throw Exception("上传失败: $message")
        }
    }

    /**
     * Bridges a launch in viewModelScope into a suspend call; the caller stays suspended until one
     * of the branches below resumes it with the response or an exception.
     */
    private suspend fun uploadFileInfoResult(fileUrl: String,activity: FragmentActivity): FileSceneInfoResponse? =
        suspendCancellableCoroutine { continuation ->
            val file=File(fileUrl)
            // 这里可以用自己的协程作用域，甚至用 GlobalScope（不推荐，建议用你自己的 scope）
            viewModelScope.launch {
                try {
                    val response = FileManager.uploadFile(file)
                    val url = response?.imageUrl
                    if (url.isNullOrEmpty()) {
                        val error = Exception("上传失败：返回地址为空")
                        // Posting is launched, not awaited, so the caller can resume before
                        // observers see the Success or Error value.
                        viewModelScope.launch(Dispatchers.Main) {
                            uploadResultLiveData.value =
                                UploadResult.Error("上传失败：返回地址为空", fileUrl, -1)
                        }
                        continuation.resumeWithException(error)
                    } else {
                        viewModelScope.launch(Dispatchers.Main) {
                            // Unlike uploadFileResult, Success here carries the whole response in
                            // fileSceneLists, an empty urls list and isMultiUpload set to true.
                            uploadResultLiveData.value = UploadResult.Success(
                                urls = emptyList(),
                                isMultiUpload = true,
                                fileSceneLists = listOf(response)
                            )
                        }
                        continuation.resume(response) { }
                    }
                } catch (e: Exception) {
                    val message = e.message ?: "上传失败"
                    viewModelScope.launch(Dispatchers.Main) {
                        uploadResultLiveData.value = UploadResult.Error(message, fileUrl, -1)
                    }
                    Logger.debugTagged("FileUploadViewModel_", "uploadFileInfoResult 失败: $message")
                    // The caller receives a new Exception with a "上传失败: " prefix, not the original
                    // exception.
                    continuation.resumeWithException(Exception("上传失败: $message"))
                }
            }
        }

    /**
     * Sends the file directly, with none of the path checks and no LiveData posting.
     */
    suspend fun uploadFileInfo(fileParams: FileResourceUploadParams): FileSceneInfoResponse? {
        return FileManager.uploadFile(fileParams.file)
    }

   suspend fun processFileUpload(
        fileUrl: String?,
        activity: FragmentActivity?,
        isVideo: Boolean = false
    ): String {

            // Each skip returns a plain value rather than throwing: "" for a blank path or a
            // missing file, and the input unchanged when it is already a valid URL, so remote
            // paths are never uploaded again.
            if (fileUrl.isNullOrEmpty()) return ""
            if (CloudServerManager.isValidUrl(fileUrl)) return fileUrl
            var file = File(fileUrl)
            if (!file.exists()) return ""

            try {
                // 可选：视频转码
                if (isVideo) {
                    Logger.debugTagged("CorePostPublishVM", "processFileUpload: video start")
                    val uri = Uri.fromFile(file)
                    // The transcoded file replaces the original, so the upload below uses the
                    // transformed file's path.
                    file = VideoTransformer.transformForResult(
                        CommonApplication.appContext,
                        uri
                    )
                    Logger.debugTagged("CorePostPublishVM", "processFileUpload: video finish")
                }
                // 关键补充：上传成功后立即赋值uploadResultLiveData
                return uploadFileResult(file.path)
            } catch (e: Exception) {
                // Only the message survives the rethrow; the original exception type and stack
                // trace are replaced, and a null message becomes "上传失败".
                val msg = if (e.message != null) e.message else "上传失败"
                Logger.debugTagged("CorePostPublishViewModel", "processFileUpload=====上传失败, $e")
                throw Exception(msg)
            }
    }

    /**
     * 处理文件上传
     * @param fileUrl 文件路径，如果是网络地址则返回null，如果是本地地址则上传
     * @param activity Activity
     * @return 上传后的文件信息
     */
    suspend fun processFileUploadForInfo(
        fileUrl: String?,
        activity: FragmentActivity
    ): FileSceneInfoResponse? {

        // All three skip cases return null, so a null result alone does not tell a remote URL
        // apart from a missing file.
        if (fileUrl.isNullOrEmpty()) return null
        if (CloudServerManager.isValidUrl(fileUrl)) return null
        val file = File(fileUrl)
        if (!file.exists()) return null

        try {
            // 关键补充：上传成功后立即赋值uploadResultLiveData
            return uploadFileInfoResult(file.path, activity)
        } catch (e: Exception) {
            val msg = if (e.message != null) e.message else "上传失败"
            throw Exception(msg)
        }
    }

    /**
     * Passes the whole params object to FileManager.uploadFileParams, with no screening and no
     * LiveData update.
     */
    suspend fun uploadFileInfoByParams(fileParams: FileResourceUploadParams): FileSceneInfoResponse? {
        return FileManager.uploadFileParams(fileParams)
    }

    //同步上传
    suspend fun synUploadFile(
        fileUrl: String,
        activity: FragmentActivity,
        showLoading: Boolean = true
    ):String? = suspendCancellableCoroutine { continuation ->
        rxHttpRequest {
            // processFileUpload is a suspend call, so this block runs in a coroutine; the resumed
            // value can be "" when the input was skipped.
            setOnRequest {
                val result = processFileUpload(fileUrl, activity, isVideo = false)
                // 恢复协程，返回结果
                continuation.resume(result) {  }
            }
            // Failures resume the caller with null rather than an exception, so a null return
            // means an error and "" means skipped input.
            setOnError {
                GlobalScope.launch {
                    LogUtils.logString(it.message)
                }
                continuation.resume(null) {  }
                if(showLoading){
                    loadingType = 1
                }
            }
        }
    }


    //文件上传
    fun uploadFile(
        fileUrl: String,
        activity: FragmentActivity,
        showLoading: Boolean = true
    ){

        rxHttpRequest {
            setOnRequest {
                val result = processFileUpload(fileUrl, activity, isVideo = false)
                // For skipped input the success value is an empty string, not a URL.
                resultLiveData.value = Result.success(result)
            }
            setOnError {
                // Typically this holds the Exception rethrown by processFileUpload, which carries
                // the helper's message.
                resultLiveData.value = Result.failure(it)
                GlobalScope.launch {
                    LogUtils.logString(it.message)
                }
            }
            if(showLoading){
                loadingType = 1
            }
        }
    }

}
