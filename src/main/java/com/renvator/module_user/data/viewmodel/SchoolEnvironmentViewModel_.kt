/*
 * Uploads a batch of locally picked images through presigned requests, two at a time, and reports
 * each outcome through resultData. Callers build tasks with createTasksFromMedia, then pass them
 * to addTasks, which fetches signatures for every existing file, stores them in signatureMap by
 * path, and queues the tasks. processPendingQueue starts uploads while free slots remain, and each
 * finished upload, successful or failed, calls completeCurrentTask to free its slot and start the
 * next one. retryTask fetches a new signature for one task and feeds it into the same queue.
 */
package com.renvator.module_user.data.viewmodel

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.file.PreSignatureInfo
import com.renvator.module_common.data.file.SignatureResultInfo
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.storage.file_manager.FileManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.SchoolEnvironmentDetailResponse
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.user.model.UploadState
import app.util.Logger

class SchoolEnvironmentViewModel_ : BaseViewModel() {
     /**
      * Counts finished uploads of either outcome; when it reaches tasks.size and the queue is
      * empty, loading is set to true.
      */
     var currentIndex = 0
    val uploadViewModel by lazy {
        createUploadViewModel()
    }

    var tasks: MutableList<SchoolEnvironmentDetailResponse> = ArrayList()
    /**
     * A success carries the updated task, but a failure carries only the error, so observers
     * cannot tell from it which task failed.
     */
    val resultData = MutableLiveData<Result<SchoolEnvironmentDetailResponse>>()
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    private val maxConcurrent = 2
    /**
     * Incremented when an upload starts and decremented in completeCurrentTask; together with
     * maxConcurrent it decides how many queued tasks may start.
     */
    private var activeCount = 0
    /**
     * True while the queue is being drained; addTasks and retryTask only kick off
     * processPendingQueue when it is false.
     */
    private var uploading = false

    private var activityRef: WeakReference<FragmentActivity>? = null
    private val pendingTasks: MutableList<SchoolEnvironmentDetailResponse> = mutableListOf()

    /**
     * Keyed by originalPath, so two tasks with the same path share one entry and the later write
     * replaces the earlier one.
     */
    private val signatureMap = mutableMapOf<String, Pair<PreSignatureInfo, SignatureResultInfo>>()

    private fun createUploadViewModel(): FileUploadViewModel {
        return FileUploadViewModel()
    }

    private fun processPendingQueue() {
        if (pendingTasks.isEmpty()) {
            uploading = false
            if (currentIndex >= tasks.size) {
                mutableLoading.value = true
            }

            return
        }


        uploading = true

        // With two slots, nothing active and three queued tasks, two tasks start and activeCount
        // becomes 2; when one finishes, activeCount drops to 1, one slot opens and the third task
        // starts. A zero or negative count makes repeat do nothing.
        val slotsAvailable = maxConcurrent - activeCount
        repeat(slotsAvailable) {
            if (pendingTasks.isNotEmpty()) {
                val next = pendingTasks.removeAt(0)
                activeCount++
                enqueueUpload(next)
            }
        }
    }

    fun performUpload(task: SchoolEnvironmentDetailResponse, autoNext: Boolean = true) {
        rxHttpRequest {
            setOnRequest {
                 // The entry is written by addTasks or retryTask; a task whose file was missing or
                 // had no matching signature result throws here before any upload.
                 var signature = signatureMap[task.originalPath]
                    ?: throw Exception("预签名信息不存在，请重试")


                 var file = File(task.originalPath ?: "")

                if (file.exists().not()) {
                    throw Exception("文件不存在")
                }

                Logger.debugTagged(
                    "SchoolEnv",
                    "uploadFile: 开始上传 ${file.name}"
                )

                 var fileInfo = FileManager.uploadFile(
                    signature.first,
                    signature.second,
                    file
                )

                if (fileInfo == null) {
                    throw Exception("上传失败，返回结果为空")
                }


                // The success path updates the task in place, so the same object held in tasks
                // shows the new state and URL.
                task.uploadState = UploadState.successful.value
                task.schoolUrl = fileInfo.imageUrl
                // postValue is used because this block may not run on the main thread.
                resultData.postValue(Result.success(task))

                Logger.debugTagged(
                    "SchoolEnv",
                    "uploadFile: 上传成功 ${fileInfo.imageUrl}"
                )


                // 标记任务完成
                completeCurrentTask()

            }
            setOnError { error ->
                // 上传失败
                handleUploadError(task, this@SchoolEnvironmentViewModel_, error)
            }
        }


    }

    /**
     * The error is logged, the task is marked failed, and completeCurrentTask still runs so the
     * slot is freed and the queue keeps moving.
     */
    private fun handleUploadError(
        task: SchoolEnvironmentDetailResponse,
        viewModel: SchoolEnvironmentViewModel_,
        error: Throwable
    ) {

        Logger.errorTagged(
            "SchoolEnv",
            "uploadFile: 上传失败 ${error.message}"
        )

        task.uploadState = UploadState.failed.value
        viewModel.resultData.postValue(Result.failure(error))

        MainScope().launch {
            LogUtils.logString(error.message)
        }

        viewModel.completeCurrentTask()
    }


    /**
     * A null media gives an empty path. Otherwise the compressed path is used unless it is empty,
     * in which case the real path is used.
     */
    private fun resolveMediaPath(it: LocalMedia?): String {
        if (it == null) return ""
        val path =
            if (TextUtils.isEmpty(it.compressPath)
            ) it.realPath else it.compressPath
        return path
    }


    private fun completeCurrentTask() {
        // Failed and successful uploads both increment currentIndex, so it counts attempts, not
        // successes.
        currentIndex++
        activeCount--
        processPendingQueue()
    }

    fun retryTask(task: SchoolEnvironmentDetailResponse) {
        task.uploadState = UploadState.uploading.value
        // Assigning value directly requires the caller to be on the main thread; it lets observers
        // show the uploading state before the signature request starts.
        resultData.value = Result.success(task)
        viewModelScope.launch {
            try {
                val file = task.originalPath?.let { File(it) }
                if (file == null || !file.exists()) {
                    task.uploadState = UploadState.failed.value
                    resultData.postValue(Result.failure(Exception("文件不存在")))
                    return@launch
                }

                // A single signature is fetched for this one file, so index 0 of signatures and
                // results is the pair used below.
                val signatures =
                    FileManager.fetchPreSignatures(listOf(file))



                val results = FileManager.fetchSignatureResults(signatures)
                if (!results.isNullOrEmpty()) {
                    // 保存预签名信息，用于后续上传
                    task.originalPath
                        ?.let { signatureMap[it] = Pair(signatures[0], results[0]) }

                    // If an upload is already running, the task waits here until a slot frees and
                    // completeCurrentTask drains the queue again.
                    pendingTasks.add(task)

                    // 如果当前没有正在上传，立即启动上传
                    if (!uploading) {
                        processPendingQueue()
                    }
                } else {
                    task.uploadState = UploadState.failed.value
                    resultData.postValue(Result.failure(Exception("获取预签名失败")))
                }
            } catch (e: Exception) {
                Logger.errorTagged(
                    "SchoolEnv",
                    "retryTask: 重试失败 ${e.message}"
                )
                task.uploadState = UploadState.failed.value
                resultData.postValue(Result.failure(e))
            }
        }
    }


    fun setActivityRef(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    /**
     * The local list shadows the tasks field; this method only builds tasks and does not queue or
     * store them.
     */
    fun createTasksFromMedia(result: ArrayList<LocalMedia>): List<SchoolEnvironmentDetailResponse> {
        val tasks = mutableListOf<SchoolEnvironmentDetailResponse>()
        for (media in result) {
            val originalPath = resolveMediaPath(media)

            val taskData = SchoolEnvironmentDetailResponse()
            taskData.originalPath = originalPath
            taskData.uploadState = UploadState.uploading.value
            tasks.add(taskData)
        }

        return tasks
    }

    fun enqueueUpload(task: SchoolEnvironmentDetailResponse) {
        performUpload(task)
    }

    /**
     * Resets currentIndex and tasks but not pendingTasks or activeCount; it returns before the
     * signatures arrive, because the fetch runs in the launched coroutine.
     */
    fun addTasks(listTask: List<SchoolEnvironmentDetailResponse>):List<SchoolEnvironmentDetailResponse> {
        currentIndex = 0
        tasks.clear()
        tasks.addAll(listTask)
        viewModelScope.launch {
            try {
                // Tasks with a null path or a missing file are left out of the signature request.
                val fileList = listTask.mapNotNull { task -> task.originalPath?.let { File(it) } }
                    .filter { it.exists() }
                if(fileList.isEmpty()) {
                    Logger.debugTagged(
                        "SchoolEnv",
                        "addTask: 没有有效的文件"
                    )
                    return@launch
                }
                val signatures =
                    FileManager.fetchPreSignatures(fileList)


                Logger.debugTagged(
                    "SchoolEnv",
                    "addTask: 批量获取预签名，文件数量=${fileList.size}"
                )


                val results = FileManager.fetchSignatureResults(signatures)
                if (!results.isNullOrEmpty()) {

                    // The same filter as fileList, so index i refers to the same file in both
                    // lists. For tasks A (missing file), B and C, fileList and validTasks are both
                    // [B, C], and B gets signatures[0]. The pairing relies on the results coming
                    // back in fileList order.
                    val validTasks = listTask.filter { task ->
                        task.originalPath?.let { File(it).exists() } == true
                    }
                    for (i in validTasks.indices) {
                        val task = validTasks[i]
                        // If fewer signatures or results come back than there are valid tasks, the
                        // extra tasks get no map entry and fail later in performUpload.
                        if (i < signatures.size && i < results.size) {

                            task.originalPath
                                ?.let { signatureMap[it] = Pair(signatures[i], results[i]) }

                        }
                    }

                    Logger.debugTagged(
                        "SchoolEnv",
                        "addTask: 预签名获取成功，开始上传"
                    )
                    // Every task is queued, including those without a signature, and each of those
                    // reaches handleUploadError, which still advances currentIndex.
                    pendingTasks.addAll(listTask)


                    // 如果当前没有正在上传，立即启动上传
                    if (!uploading) {
                        processPendingQueue()
                    }
                } else {
                    Logger.errorTagged(
                        "SchoolEnv",
                        "addTask: 获取预签名失败"
                    )
                    // Each task is marked failed, but nothing is added to the queue, so
                    // currentIndex does not advance for this batch.
                    for (task in listTask) {
                        task.uploadState = UploadState.failed.value
                        resultData.postValue(Result.failure(Exception("获取预签名失败")))
                    }
                }
            } catch (e: Exception) {
                Logger.errorTagged(
                    "SchoolEnv",
                    "addTask: 批量获取预签名异常 ${e.message}"
                )
                e.printStackTrace()

                for (task in listTask) {
                    task.uploadState = UploadState.failed.value
                    resultData.postValue(Result.failure(e))
                }
            }

        }
        // Returns the shared tasks field, not a copy, so later uploads change the objects the
        // caller holds.
        return tasks
    }
}
