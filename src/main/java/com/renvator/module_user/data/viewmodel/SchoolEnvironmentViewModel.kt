/*
 * Runs a queue of media uploads with at most maxConcurrent of them in flight at once.
 * createTasksFromMedia turns picked media into tasks, and enqueueTasks or enqueueTask add tasks to
 * pendingQueue. startPendingUploads then starts queued tasks through uploadTask and startUpload,
 * which send the file with fileUploadViewModel, update the task and post it on uploadResult. Each
 * upload ends in onTaskFinished, which frees a slot and refills it from the queue, and
 * allDoneLiveData posts true once the queue is empty and finishedCount reaches tasks.size.
 * setActivity has to be called before uploads start, because startUpload reads the activity from
 * it.
 */
package com.renvator.module_user.data.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.user.model.UploadState
import com.luck.picture.lib.entity.LocalMedia
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.SchoolEnvironmentDetailResponse
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SchoolEnvironmentViewModel : BaseViewModel() {
    /**
     * Created on first use; the path its upload returns becomes the task's schoolUrl.
     */
    val fileUploadViewModel by lazy { FileUploadViewModel() }
     /**
      * enqueueTasks replaces this list, and its size is the count that finishedCount must reach
      * before allDoneLiveData fires.
      */
     var tasks: List<SchoolEnvironmentDetailResponse> = mutableListOf()
    val uploadResult = MutableLiveData<Result<SchoolEnvironmentDetailResponse>>()
     val allDoneLiveData = MutableLiveData<Boolean>()
    /**
     * This is the same LiveData object as allDoneLiveData.
     */
    val allDoneView=allDoneLiveData
     /**
      * With five tasks, the first fill starts two uploads, and each finished upload starts one
      * more until the queue is empty.
      */
     val maxConcurrent = 2
     val pendingQueue = mutableListOf<SchoolEnvironmentDetailResponse>()
    /**
     * This counts failed uploads as well as successful ones.
     */
    private var finishedCount = 0
    private var activeCount=0
    /**
     * This is true while the queue is being drained, so the enqueue methods start uploads only
     * when the queue is idle.
     */
    private var isUploading=false

    private var activityRef: WeakReference<FragmentActivity>? = null



   fun startUpload(task: SchoolEnvironmentDetailResponse,shouldDelete: Boolean = true) {

        rxHttpRequest {
            setOnRequest {
                // Nothing to upload once the activity is gone
                val activity=activityRef?.get()?:return@setOnRequest
                val path=fileUploadViewModel.processFileUpload(task.originalPath,activity)
                task.apply {
                    uploadState=UploadState.successful.value
                    schoolUrl=path
                }
                // On success, the same task object is posted with its new state and URL.
                uploadResult.value = Result.success(task)
                onTaskFinished()
            }
            setOnError {
                task.uploadState=UploadState.failed.value
                uploadResult.value = Result.failure(it)
                MainScope().launch {
                    LogUtils.logString(it.message)
                }
                // A failed upload still frees its slot, so one bad file doesn't stall the rest of
                // the queue.
                onTaskFinished()
            }
        }
    }


    fun uploadTask(param: SchoolEnvironmentDetailResponse) {
          startUpload(param)
    }

    fun enqueueTasks(schoolEnvironmentDetailList:MutableList<SchoolEnvironmentDetailResponse>):List<SchoolEnvironmentDetailResponse>{
        // finishedCount is reset so that the done check counts only this batch, and the method
        // returns the list it was given.
        finishedCount=0
        tasks=schoolEnvironmentDetailList
        pendingQueue.addAll(schoolEnvironmentDetailList)
        // If uploads are already running, the new items wait in the queue until a finishing upload
        // refills its slot.
        if (!isUploading){
            startPendingUploads()
        }
        return tasks
    }
     fun createTasksFromMedia(result:java.util.ArrayList<LocalMedia>):List<SchoolEnvironmentDetailResponse>{
        // Two picked media give two tasks marked uploading; they are not queued here.
        val tasks = result.map {media ->
            val path = resolvePath(media)
            SchoolEnvironmentDetailResponse().apply {
                originalPath = path
                uploadState=UploadState.uploading.value
            }
        }
        return tasks
    }

     /**
      * A null media gives an empty path; the compressed path is used when non-empty, else the real path.
      */
     fun resolvePath(media: LocalMedia?): String {
        return when {
            media==null->""
            !TextUtils.isEmpty(media.compressPath) -> media.compressPath
            else -> media.realPath
        }
    }


     /**
      * Runs after each upload, successful or failed, to free a slot and refill it from the queue.
      */
     fun onTaskFinished() {
        finishedCount++
        activeCount--
        startPendingUploads()
    }





     fun startPendingUploads() {
        if (pendingQueue.isEmpty()) {
            isUploading = false
            // Uploads that are still in flight keep finishedCount below tasks.size, so only the
            // last one to finish posts done.
            if (finishedCount >= tasks.size) {
                allDoneLiveData.value=true
            }
            return
        }
        isUploading = true
        // Fill the free upload slots from the queue
        val n = maxConcurrent-activeCount
        repeat(n){
            if (pendingQueue.isNotEmpty()){
                // Taking from index 0 starts uploads in the order they were queued.
                val uploadItem=pendingQueue.removeAt(0)
                activeCount++
                uploadTask(uploadItem)
            }
        }
    }

    fun enqueueTask(task: SchoolEnvironmentDetailResponse){
        task.uploadState=UploadState.uploading.value
        // The task is posted as uploading before it starts, and it is not added to tasks.
        uploadResult.value = Result.success(task)
        pendingQueue.add(task)
        if (!isUploading){
            startPendingUploads()
        }
    }


    fun setActivity(activity: FragmentActivity) {
        // A weak reference keeps the ViewModel from holding the activity alive.
        activityRef = WeakReference(activity)
    }
}
