/*
 * Turns a local file path into a server URL or server file info by uploading it through
 * FileManager, and reports each attempt both to the caller and to LiveData. The public entry
 * points screen out empty paths, paths that CloudServerManager.isValidUrl accepts, and missing
 * files, then hand the path to uploadFileResult or uploadFileInfoResult. Those two wrap an upload
 * launched in viewModelScope as a suspend call with suspendCancellableCoroutine. They post a
 * Success or Error to uploadResults on the main dispatcher, then resume the caller with the result
 * or an exception. uploadFile stores its outcome in uploadOutcome, while synUploadFile turns
 * errors into a null return.
 */
package com.renvator.module_common.data.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.UploadResult
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.storage.file_manager.FileManager
import com.renvator.module_common.util.LogUtils
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FileUploadViewModel_ : BaseViewModel() {
    /**
     * 单文件上传结果(LiveData),用作结果通知
     */
    private val uploadResults = MutableLiveData<UploadResult>()
    /**
     * 单文件上传结果(LiveData)
     */
    val uploadOutcome = MutableLiveData<Result<Any?>>()

    /**
     * Returns "" for a null or empty path and for a path whose file does not exist, so "" means
     * nothing was uploaded. A path that isValidUrl accepts is returned unchanged without any
     * upload.
     */
    suspend fun processFileUpload(fileUrl: String?, activity: FragmentActivity): String? {
        if (fileUrl == null || fileUrl.isEmpty()) {
            return ""
        }

        if (CloudServerManager.isValidUrl(fileUrl)) {
            return fileUrl
        }

        val file = File(fileUrl)
        if (!file.exists()) {
            return ""
        }

        // Any upload failure is rethrown as a plain Exception that keeps only the original
        // message, or "上传失败" when that message is null, so callers lose the original exception
        // type and cause.
        return try {
            uploadFileResult(file.path, activity)
        } catch (e: Exception) {
            val errorMessage = e.message ?: "上传失败"
            val logLine = "processFileUpload=====上传失败"
            Logger.debugTagged("CorePostPublishViewModel", logLine)
            throw Exception(errorMessage)
        }
    }
    /**
     * Unlike processFileUpload, a path that isValidUrl accepts yields null here rather than
     * itself. Null therefore covers an empty path, such a URL and a missing file alike, and
     * callers cannot tell these cases apart from the return value.
     */
    suspend fun processFileUploadForInfo(fileUrl: String?, activity: FragmentActivity): FileSceneInfoResponse? {
        if (fileUrl == null || fileUrl.isEmpty()) {
            return null
        }

        if (CloudServerManager.isValidUrl(fileUrl)) {
            return null
        }

        val file = File(fileUrl)
        if (!file.exists()) {
            return null
        }

        return try {
            uploadFileInfoResult(file.path, activity)
        } catch (e: Exception) {
            val errorMessage = e.message ?: "上传失败"
            throw Exception(errorMessage)
        }
    }

    /**
     * 单文件同步上传
     * @param fileUrl String 文件地址
     * @param activity Activity 当前页面
     * @param showLoading Boolean 是否显示加载层
     * @return String 上传结果(网络地址)
     */
    suspend fun synUploadFile(fileUrl: String, activity: FragmentActivity, showLoading: Boolean = true): String? =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                // The suspended caller is resumed with processFileUpload's result, which can be ""
                // for an empty path or a missing file. A null result comes from the onError branch
                // instead.
                onRequest = {
                    val fileNetUrl = processFileUpload(fileUrl, activity)
                    continuation.resume(fileNetUrl) { }
                }
                // Errors are logged on a new main scope and swallowed, so the caller receives null
                // rather than an exception.
                onError = {
                    MainScope().launch { LogUtils.logString(it.message) }
                    continuation.resume(null) { }
                    if (showLoading) {
                        loadingType = 1
                    }
                }
            }
        }

    /**
     * 带返回结果的文件上传
     * @param fileUrl String 文件地址
     * @param activity Activity 当前页面
     * @param showLoading Boolean 是否显示加载层
     * @return Unit 不返回,上传结果值保存到变量 uploadOutcome 中
     */
    fun uploadFile(fileUrl: String, activity: FragmentActivity, showLoading: Boolean = true) {
        // Nothing is returned; observers of uploadOutcome see Result.success with the URL, which
        // is "" for an empty path or a missing file, or Result.failure with the thrown error.
        rxHttpRequest {
            onRequest = {
                val fileNetUrl = processFileUpload(fileUrl, activity)
                uploadOutcome.value = Result.success(fileNetUrl)
            }
            onError = {
                uploadOutcome.value = Result.failure(it)
                MainScope().launch { LogUtils.logString(it.message) }
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * 上传文件并直接返回文件信息
     * @param fileUrl 待上传文件路径
     * @param activity 当前页面
     * @return 服务端返回的文件信息
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun uploadFileInfoResult(fileUrl: String, activity: FragmentActivity): FileSceneInfoResponse =
        suspendCancellableCoroutine { continuation ->

            val file = File(fileUrl)

            // The upload runs in viewModelScope, not the caller's coroutine, so cancelling the
            // suspended caller does not stop FileManager.uploadFile; only clearing the ViewModel does.
            viewModelScope.launch {

                try {
                    // FileManager.uploadFile may return null. A null result and a null or empty
                    // imageUrl are both handled as failure by the else branch.
                    val fileInfo = FileManager.uploadFile(file)

                    // 检查fileInfo是否为空
                    if (fileInfo != null && !fileInfo.imageUrl.isNullOrEmpty()) {
                        // The LiveData update runs as a separate coroutine, and the continuation
                        // is resumed without waiting for it, so the caller may continue before
                        // observers see this Success.
                        viewModelScope.launch(Dispatchers.Main) {
                            uploadResults.value = UploadResult.Success(emptyList(), true, listOf(fileInfo))
                        }
                        continuation.resume(fileInfo) { }
                    } else {
                        // 即使返回了res但为空，也认为是失败
                        val error = Exception("上传失败：返回地址为空")
                        viewModelScope.launch(Dispatchers.Main) {
                            uploadResults.value = UploadResult.Error("上传失败：返回地址为空", fileUrl, -1)
                        }
                        // This error is handed straight to the caller and never reaches the catch
                        // block below, so its message gets no "上传失败: " prefix.
                        continuation.resumeWithException(error)
                    }
                } catch (e: Exception) {
                    // 处理其他异常
                    val errorMessage = e.message ?: "上传失败"
                    viewModelScope.launch(Dispatchers.Main) {
                        uploadResults.value = UploadResult.Error(errorMessage, fileUrl, -1)
                    }
                    Logger.debugTagged("FileUploadViewModel_", "uploadFileInfoResult 失败: $errorMessage")
                    // The message gains the "上传失败: " prefix; processFileUploadForInfo keeps that message
                    // but drops the exception type.
                    continuation.resumeWithException(Exception("上传失败: $errorMessage"))
                }
            }

        }

    /**
     * 上传文件并直接返回图片 URL
     * @param fileUrl 待上传文件路径
     * @param activity 当前页面
     * @return 服务端返回的图片 URL
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun uploadFileResult(fileUrl: String, activity: FragmentActivity): String =
        suspendCancellableCoroutine { continuation ->

            val file = File(fileUrl)

            // Same scope rule as uploadFileInfoResult: the upload outlives cancellation of the
            // caller.
            viewModelScope.launch {

                try {
                    // The same rule applies here as in uploadFileInfoResult: a null result or a
                    // null or empty imageUrl counts as failure.
                    val fileInfo = FileManager.uploadFile(file)

                    // 检查上传结果是否为空
                    if (fileInfo != null && !fileInfo.imageUrl.isNullOrEmpty()) {
                        // Success here carries the URL list as a single upload; uploadFileInfoResult sends
                        // an empty list and the file info instead.
                        viewModelScope.launch(Dispatchers.Main) {
                            // In this branch imageUrl is already non-empty, so the fallback never
                            // changes the value; a URL u becomes listOf(u).
                            val uniImages = listOf(fileInfo.imageUrl ?: "")
                            uploadResults.value = UploadResult.Success(uniImages, false, null)
                        }
                        // The caller receives the same string that was posted in the Success list.
                        continuation.resume(fileInfo.imageUrl ?: "") { }
                    } else {
                        // 即使返回了res但为空，也认为是失败
                        val error = Exception("上传失败：返回地址为空")
                        viewModelScope.launch(Dispatchers.Main) {
                            uploadResults.value = UploadResult.Error("上传失败：返回地址为空", fileUrl, -1)
                        }
                        // processFileUpload catches this error and rethrows it with the same
                        // message, so callers see "上传失败：返回地址为空".
                        continuation.resumeWithException(error)
                    }
                } catch (e: Exception) {
                    // 处理其他异常
                    val errorMessage = e.message ?: "上传失败"
                    viewModelScope.launch(Dispatchers.Main) {
                        uploadResults.value = UploadResult.Error(errorMessage, fileUrl, -1)
                    }
                    Logger.debugTagged("FileUploadViewModel_", "uploadFileResult 失败: $errorMessage")
                    // processFileUpload rethrows this exception with its message unchanged. For
                    // example, a cause with the message "timeout" reaches uploadFile's
                    // Result.failure as "上传失败: timeout".
                    continuation.resumeWithException(Exception("上传失败: $errorMessage"))
                }
            }
        }

}
