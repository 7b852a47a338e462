/*
 * Singleton that drives a post publish. publish first puts an Idle message on publishState, then,
 * in the view model's coroutine scope, hands the config and that same flow to postPublish. On
 * success it sets Success, updates the draft row only if one with the same id exists, and posts
 * the publish event. On failure it sets Error, stamps the record time, inserts the config as a
 * draft and posts the same event. publishing is true while that coroutine runs.
 */
package com.talvirel.module_core.post.manager

import draft.PublishDraftRepository
import publish.EventMessage
import publish.PublishStatus
import postevent.PostActionEvent
import androidx.lifecycle.viewModelScope
import app.util.Logger
import com.talvirel.module_core.post.data.viewmodel.CorePostPublishViewModel
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import events.EventBusHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 发帖全局管理器
 */
class CorePostPublishManager {
    val tag = "CorePostPublishManger"

    /**
     * Starts as Idle with no result and progress 0, and publish passes this flow to postPublish as
     * publishFlow.
     */
    val publishState = MutableStateFlow(EventMessage(PublishStatus.Idle,null,0))

    /**
     * Built on first use; its viewModelScope hosts every publish coroutine.
     */
    private val viewModel by lazy {
        CorePostPublishViewModel()
    }

    private var publishing = false


    fun isPublishing() = publishing

    /**
     * Only overwrites an existing row: a null config or an id with no stored row changes nothing.
     */
    fun refreshPublishConfig(configDB: CorePostPublishConfigDB? = null){
        if (configDB!=null){
            val existingConfigDB = PublishDraftRepository.dao().findById(configDB.id)
            if (existingConfigDB!=null){
                PublishDraftRepository.dao().update(configDB)
            }
        }
    }

    /**
     * Inserts without checking for an existing row; a null config is ignored.
     */
    fun saveConfig(configDB: CorePostPublishConfigDB? = null){
        if (configDB!=null){
            // 数据库存储
            PublishDraftRepository.dao().insert(configDB)
        }
    }

    fun reportPublishAction(){
        EventBusHelper.post(PostActionEvent(PostActionReporter.PostEventNames.POST_PUBLISH_ACTION_EVENT))
    }

    /**
     * 发帖
     */
    fun publish(
        publishNotifySource: String?=null,
        publishConfig: CorePostPublishConfigDB?=null,
    ) {

        // result holds the circle id, or null when the config or its circle info is missing.
        val message = EventMessage(
            state=PublishStatus.Idle,
            result = publishConfig?.circleInfo?.circleId,
            progress = 0
        )

        message.notifySource = publishNotifySource
        message.configDb = publishConfig
        // Emitted synchronously, before the coroutine is launched.
        publishState.value = message

        viewModel.viewModelScope.launch {

            publishing=true
            val isPublishSuccess = viewModel.postPublish(
                publishConfigDb = publishConfig,
                publishNotifySource = publishNotifySource,
                publishFlow = publishState
            )

            Logger.debugTagged(tag,"发布返回状态 isPublishSuccess："+isPublishSuccess)
            Logger.debugTagged(tag,"publishNotifySource ："+publishNotifySource)

            if (isPublishSuccess){
                // Copies the original Idle message, so result and progress keep their starting
                // values (progress 0), not whatever postPublish put on the flow.
                val copy = message.copy(state = PublishStatus.Success)
                publishState.value = copy
                // 更新草稿箱
                refreshPublishConfig(publishConfig)
                reportPublishAction()
            }else{

                val copy = message.copy(state = PublishStatus.Error)
                publishState.value = copy

                // Sets the record time before the insert, so the saved draft carries the failure
                // time.
                publishConfig?.publishRecordTime = System.currentTimeMillis()

                saveConfig(publishConfig)

                reportPublishAction()
            }
            publishing=false
        }

    }

    /**
     * The size limit's last factor is a Long, so 5 * 1024 * 1024 = 5,242,880 fits in Int and the
     * final product 5,368,709,120 is computed as Long.
     */
    companion object {
        @Volatile
        private var instance: CorePostPublishManager? = null

        // 5 GB：5 * 1024 * 1024 * 1024
        const val MAX_SIZE_BYTES = 5 * 1024 * 1024 * 1024L


        /**
         * 单例获取发布类
         */
        fun getInstance(): CorePostPublishManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: CorePostPublishManager().also { instance = it }
            }
        }
    }
}
