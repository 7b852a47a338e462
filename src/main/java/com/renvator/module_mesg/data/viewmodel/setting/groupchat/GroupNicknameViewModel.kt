/*
 * Holds the state for editing a user's nickname in one group and saves it. initialize must run
 * first to store the ids and seed nickname, and updateNickname tracks edits. saveNickname then
 * validates the value, sends it through MessageRepository inside rxHttpRequest, and reports
 * progress and outcome through isSaving and saveSuccess.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import androidx.lifecycle.MutableLiveData
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.MessageNotifier
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.library_basics.ext.getString2
import event2.GroupNicknameUpdatedEvent
import events.EventBusHelper
import app.util.Logger
import app.view.ext.isValidName
import com.renvator.bujuan.R

/**
 * 修改群昵称ViewModel
 */
class GroupNicknameViewModel : BaseViewModel() {
    /**
     * Both ids stay null until initialize is called, and saveNickname does nothing while either is
     * null.
     */
    private var groupId: String? = null
    private var userId: String? = null

    val nickname = MutableLiveData<String>()
    val isSaving = MutableLiveData<Boolean>()
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * 初始化群聊信息
     */
    fun initialize(groupId: String, userId: String, currentNickname: String) {
        this.groupId = groupId
        this.userId = userId
        nickname.value = currentNickname
    }

    /**
     * 更新昵称
     */
    fun updateNickname(newNickname: String) {
        nickname.value = newNickname
    }

    /**
     * 保存昵称
     */
    fun saveNickname() {
        val currentGroupId = groupId
        val currentUserId = userId
        val currentNickname = nickname.value
        // Without initialize, or with a null nickname, the save is dropped silently and isSaving
        // and saveSuccess are left untouched.
        if (currentGroupId == null || currentUserId == null || currentNickname == null) {
            return
        }

        isSaving.value = true
        // saveSuccess is cleared first so an earlier true value is not read as the result of this
        // attempt.
        saveSuccess.value = false

        // 验证昵称
        if (currentNickname.isNotBlank() && !currentNickname.isValidName(maxWidth = 10)) {
            // A blank nickname skips the check and is sent as is. A non-blank one that fails
            // isValidName with maxWidth 10 is reported through MessageNotifier, and the save stops
            // before any request.
            MessageNotifier.INSTANCE.reportMessage(2, 10)
            isSaving.value = false
            return
        }

        rxHttpRequest {
            loadingType = 1
            loadingMessage = getString2(R.string.saving_nickname)
            requestCode = "save_group_nickname"

            // The event and the success flags are set only after updateGroupNickname returns
            // without throwing, so listeners never hear of a save that failed.
            onRequest = {
                MessageRepository.updateGroupNickname(currentGroupId, currentNickname)

                // 发布群昵称更新事件
                EventBusHelper.post(
                    GroupNicknameUpdatedEvent(
                        groupId = currentGroupId,
                        userId = currentUserId,
                        nickname = currentNickname
                    )
                )
                Logger.debugTagged(
                    "GroupNicknameViewModel",
                    "群昵称修改成功，已发送事件: groupId=$currentGroupId, userId=$currentUserId, nickname=$currentNickname"
                )

                isSaving.value = false
                saveSuccess.value = true
            }

            // Failure clears both flags and logs the error text, and no event is posted.
            onError = { exception ->
                Logger.errorTagged("GroupNicknameViewModel", "修改群昵称失败: ${exception.message}")
                isSaving.value = false
                saveSuccess.value = false
                LogUtils.logString(ErrorMessages.getErrorMessage(exception))
            }
        }
    }
}
