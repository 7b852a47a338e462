/*
 * Publishes a post as a suspending call that returns true on success and false on failure. It
 * copies the stored config into request params and emits progress on publishFlow. Video resources
 * are transcoded first. When the post contains a video, its images are compressed too. It then
 * uploads all files, publishes the item, broadcasts the returned value on EventBus and records the
 * outcome with trackPublishResult. Every emitted progress value is a copy of one base
 * EventMessage, so its status, circle id, notify source and config stay the same while only the
 * progress changes.
 */
package com.talvirel.module_core.post.data.viewmodel

import android.net.Uri
import app.event.EventBus
import com.talvirel.module_core.post.data.response.CorePostPublishRequestParams
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.db.model.post.CorePostPublishFileResource
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.storage.file_manager.FileManager
import com.renvator.module_common.util.BitmapSaveUtil
import com.renvator.module_common.util.LogUtils
import com.renvator.video.transformer.VideoTransformer
import app.common.CommonApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.Logger
import mapper.PostSourceMapper
import mapper.SyncSourceMapper
import org.json.JSONObject
import publish.EventMessage
import publish.PublishStatus
import post.repository.CorePostRepository
import java.io.File

/**
 * Holds no state beyond the log tag, and each postPublish call builds its own params, state and
 * resource lists.
 */
class CorePostPublishViewModel : CorePostViewModel() {

    private val tag = "CorePostPublishManger"

    /**
     * 方法分拆步骤：
     *  1.上传文件
     *  2.发帖到服务器
     *  3.埋点上报发帖结果
     */
    suspend fun postPublish(
        publishConfigDb: CorePostPublishConfigDB? = null,
        publishNotifySource: String? = null,
        publishFlow: MutableStateFlow<EventMessage>
    ): Boolean = suspendCancellableCoroutine { continuation ->
        rxHttpRequest {
            // Runs the whole pipeline in order: transform, upload, publish. It throws with a
            // message when the upload yields null or the publish result is blank.
            onRequest = {
                val postPublishParams = CorePostPublishRequestParams().apply {
                    circleId = publishConfigDb?.circleInfo?.circleId
                    source = publishConfigDb?.source
                    syncSource = publishConfigDb?.syncSource
                    title = publishConfigDb?.title
                    originalContent = publishConfigDb?.originalContent
                    content = publishConfigDb?.content
                    resource = publishConfigDb?.resource
                    site = publishConfigDb?.site
                    visibleConfig = publishConfigDb?.visibleConfig
                    // The request carries only user ids, not the stored user objects.
                    permissionUserIds = publishConfigDb?.permissionUserIds?.map { it.userId }
                    mentionUserIds = publishConfigDb?.mentionUserIds?.map { it.userId }
                    topics = publishConfigDb?.topics
                    commentConfig = publishConfigDb?.commentConfig
                    publishConfig = publishConfigDb?.publishConfig
                    publishTime = publishConfigDb?.publishTime
                    creatorFlag = publishConfigDb?.creatorFlag
                    anonymityFlag = publishConfigDb?.anonymityFlag
                    publishLatitude = publishConfigDb?.publishLatitude
                    publishLongitude = publishConfigDb?.publishLongitude
                    voteInfo = publishConfigDb?.voteInfo
                    bizId = publishConfigDb?.bizId
                }
                val state = EventMessage(
                    PublishStatus.Progress, publishConfigDb?.circleInfo?.circleId, 0
                ).apply {
                    notifySource = publishNotifySource
                    configDb = publishConfigDb
                }
                publishFlow.value = state
                Logger.debugTagged(tag, "发布准备----start---上传文件。。。。")
                // 3.1 文件上传
                val fileResources = ArrayList<CorePostPublishFileResource>()
                //处理文件
                val isVideoPost = postPublishParams.resource?.any { it.isVideo() } == true
                val originalListResources = postPublishParams.resource?.map { resource ->
                    when {
                        resource.isVideo() -> {
                            Logger.debugTagged("CorePostPublishVM", "processFileUpload: video start")
                            // Transcoding fills the first 30 points of progress. A transformer
                            // progress of 50 is emitted as 15.
                            val compressedVideoFile = VideoTransformer.transformForResult(
                                CommonApplication.context, Uri.fromFile(File(resource.url))
                            ) { progress ->
                                publishFlow.value = state.copy(progress = (progress*0.3).toInt())
                            }
                            Logger.debugTagged("CorePostPublishVM", "processFileUpload: video finish")
                            resource.copy(url = compressedVideoFile.absolutePath)
                        }
                        // Reached only for non-video resources of a video post. It requires a
                        // non-null url.
                        isVideoPost -> {
                           resource.copy(url = BitmapSaveUtil.compressImageFile(CommonApplication.context, resource.url!!))
                        }
                        else -> resource.copy()
                    }
                }

                if (!(originalListResources.isNullOrEmpty())) {
                    // Files are built in the same order as originalListResources, because
                    // responses are matched back to them by index.
                    val uploadFiles = originalListResources.map { File(it.url) }

                    val uploadResponses =
                        FileManager.uploadFiles(uploadFiles) { progress ->
                            publishFlow.value = state.copy(progress = if (isVideoPost){ (progress*0.7).toInt()+30}else{progress})
                        } ?: throw java.lang.Exception("上传失败")
                    uploadResponses.also { uploadResList ->
                        uploadResList.forEachIndexed { index, uploadRespItem ->
                            originalListResources[index].url = uploadRespItem.imageUrl
                            fileResources.add(originalListResources[index])
                        }
                    }
                }
                postPublishParams.resource = fileResources
                Logger.debugTagged(tag, "发布准备----end---上传文件。。。。")
                // 3.2 发帖
                CorePostRepository.publishItem(postPublishParams).await().let {
                    // A null or blank result counts as a failed publish. A non-blank result is
                    // broadcast to EventBus listeners.
                    if (it.isNullOrBlank()) throw Exception("发帖失败")
                    else {
                        // The continuation is resumed with true before success tracking runs, so
                        // the caller can continue while tracking is still being recorded.
                        EventBus.postPublishEvent.post(it)
                    }
                }

                continuation.resume(true) {}
                // 3.3 埋点
                trackPublishResult(
                    postSource = publishNotifySource, db = publishConfigDb
                )
            }
            // Logs the error message, resumes the caller with false, then records the failure with
            // the same message as fail_reason.
            onError = {
                Logger.debugTagged(tag, "发帖失败。。。。${ErrorMessages.getErrorMessage(it)}")
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                continuation.resume(false) { }
                // 3.3 埋点
                trackPublishResult(
                    isSuccessful = false,
                    failReason = ErrorMessages.getErrorMessage(it),
                    postSource = publishNotifySource,
                    db = publishConfigDb
                )
            }
            requestCode = "/content/v1/item/publish"
        }
    }

    /**
     * 发帖结果埋点
     */
    fun trackPublishResult(
        isSuccessful: Boolean = true,
        failReason: String? = null,
        postSource: String? = null,
        db: CorePostPublishConfigDB? = null
    ) {
        // Builds the post_result analytics event from the config. On success, failReason is null,
        // and org.json's put drops a null value, so fail_reason is left out of the event. The same
        // applies to the is_anonymous, is_generated_picture and is_video flags when db is null.
        val params = JSONObject()
        params.put("is_successful", isSuccessful)
        params.put("fail_reason", failReason)
        params.put("post_type", PostSourceMapper.toPostType(db?.source))
        params.put("post_source", PostSourceMapper.toPostSource(postSource))
        params.put("is_sync", SyncSourceMapper.toSyncFlag(db?.syncSource))
        params.put("is_anonymous", db?.isPublishAnonymity())
        // Counts every resource in the stored config, videos included, and falls back to 0 when
        // there is no config.
        params.put("post_picture_number", db?.resource?.size ?: 0)
        params.put("is_generated_picture", db?.isHasTextConvertToImg())
        params.put("is_video", db?.isHasVideo())
        AnalyticsServiceProxy.track("post_result", params)
    }

}
