/*
 * Backs a group chat settings screen. It holds the group data and the conversation handed in by
 * the caller, exposes each setting and each operation result as LiveData, and runs group and
 * conversation calls either in viewModelScope coroutines or through the rxHttpRequest helper.
 * setConversationInfo must be called before any pin, clear-history or quit action, because those
 * read the lateinit conversation and Kotlin throws if it was never set. Mute, dismiss, quit,
 * refresh and clear-history read the group ID from groupData when they are called, so setGroupData
 * should also come first. Mute and pin toggles update their LiveData before the call and set the
 * opposite value if it fails.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Logger

class GroupChatSettingViewModel: BaseViewModel() {

    /**
     * Assigned only by setConversationInfo. Pin, clear-history prompt, clear-history and quit read
     * it directly, so calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var conversationInfo: ConversationInfo


    // 群组数据
    val groupData = MutableLiveData<GroupChatInfo>()

    // 消息免打扰状态
    val muteEnabled = MutableLiveData<Boolean>()

    // 消息置顶状态
    val pinEnabled = MutableLiveData<Boolean>()

    // 解散群聊结果
    val dismissResult = MutableLiveData<Boolean>()

    // 退出群聊结果
    val quitGroupResult = MutableLiveData<Boolean>()

    // 当前用户在群内的昵称
    val nickname = MutableLiveData<String>()

    // 消息免打扰操作结果
    val muteUpdate = MutableLiveData<Boolean>()

    // 消息置顶操作结果
    val pinUpdate = MutableLiveData<Boolean>()

    // 清空聊天记录提示
    val clearHistoryPrompt = MutableLiveData<Boolean>()

    // 清空聊天记录结果
    val clearHistoryResult = MutableLiveData<Boolean>()

    // 当前会话ID
    val conversationId = MutableLiveData<String>()

    // 群成员列表
    val memberList = MutableLiveData<List<GroupMember>>()

    companion object {
        const val TAG = "GroupChatSettingViewModel"
    }

    /**
     * 解散群聊
     */
    fun dismissGroup() {
        // When the group data or its ID is missing, the method only logs and returns, so
        // dismissResult is not updated at all and observers receive nothing.
        val groupInfo = groupData.value
        if(groupInfo == null) {
            Logger.errorTagged(TAG, "Group data is empty")
            return
        }
        val groupId = groupInfo.groupId
        if(groupId == null) {
            Logger.errorTagged(TAG, "Group Id is empty")
            return
        }
        // The request reports its outcome through dismissResult: true only when dismissGroup
        // returns true, and false for a false return or a thrown error.
        rxHttpRequest {
            onRequest = {
                val success = ImGroupManager.dismissGroup(groupId)
                if(success) {
                    Logger.debugTagged(TAG, "Group is dismiss")
                    dismissResult.value = true
                }else {
                    dismissResult.value = false
                }
            }
            // An exception here is logged and reported as a failed dismiss.
            onError = { throwable ->
                Logger.errorTagged(TAG, "Dismiss group fail: ${throwable.message}")
                dismissResult.value = false
            }
            loadingType = 1
            requestCode = "dismiss_group"
        }
    }

    /**
     * 获取用户在群内的昵称
     */
    fun getGroupNickname(groupId: String, userId: String) {
        // The nickname falls back to the account's user name in three cases: the member is not in
        // the fetched list, their nameCard is null or empty, or the fetch throws. For example, a
        // matching member with nameCard "" still yields UserManager.getUserName().
        viewModelScope.launch {
            try {
                // Only the member list is used from the fetched pair; the second component is
                // discarded.
                val (members, _) = ImGroupManager.fetchGroupMembers(groupId)
                val currentUser = members.firstOrNull { it.userID == userId }
                nickname.value = if (currentUser?.nameCard?.isNotEmpty() == true) {
                    currentUser.nameCard
                } else {
                    UserManager.getUserName()
                }
            } catch (e: Exception) {
                Logger.errorTagged(TAG, "获取群昵称失败: ${e.message}")
                nickname.value = UserManager.getUserName()
            }
        }
    }

    /**
     * 更新免打扰设置
     */
    fun updateMuteSetting(isMute: Boolean) {
        // 先设置UI状态
        setMuteEnabled(isMute)
        // 执行实际的操作
        performMuteOperation(isMute)
    }

    /**
     * 更新置顶设置
     */
    fun updatePinSetting(isPin: Boolean) {
        // 先检查是否需要提示清空聊天记录
        if (promptClearHistoryIfNeeded(isPin)) {
            // When the clear-history prompt is raised, the pin switch has already been forced off
            // and no pin request is sent.
            return
        }
        // 设置UI状态
        setPinEnabled(isPin)
        // 执行实际的操作
        performPinOperation(isPin)
    }
    /**
     * 设置群聊数据
     */
    fun setGroupData(groupData: GroupChatInfo) {
        // Replaces the whole group snapshot. Later operations read groupId from whatever value is
        // current when they run.
        this.groupData.value = groupData
    }


    /**
     * 设置免打扰状态
     */
    fun setMuteEnabled(enabled: Boolean) {
        muteEnabled.value = enabled
    }

    /**
     * 设置置顶状态
     */
    fun setPinEnabled(enabled: Boolean) {
        pinEnabled.value = enabled
    }

    /**
     * 设置会话信息
     */
    fun setConversationInfo(conversationInfo: ConversationInfo) {
        // Seeds both switches from the conversation so the screen starts with the stored mute and
        // pin states.
        this.conversationInfo = conversationInfo
        muteEnabled.value = conversationInfo.isMuted()
        pinEnabled.value = conversationInfo.isPinned
    }

    /**
     * 检查是否需要提示清空聊天记录
     */
    fun promptClearHistoryIfNeeded(isPin: Boolean): Boolean {
        // The check runs only when pinning is being turned on. Turning pin off always returns
        // false and proceeds directly to the request.
        if (isPin) {
            // Despite its name, this local holds the repository's answer to whether the
            // clear-history prompt should be shown.
            val isPinned = ConversationRepository.shouldPromptClearHistory(conversationInfo.conversationId)
            if (isPinned) {
                clearHistoryPrompt.value = true
                setPinEnabled(false)
                return true
            }
        }
        return false
    }

    /**
     * 执行免打扰操作
     */
    private fun performMuteOperation(isMuted: Boolean) {
        // Without a group ID the error path runs at once, on the calling thread, so the switch is
        // reverted before the method returns.
        val groupId = groupData.value?.groupId
        if (groupId != null) {
            viewModelScope.launch {
                try {
                    val success = if (isMuted) {
                        ImGroupManager.muteGroup(groupId)
                    } else {
                        ImGroupManager.unmuteGroup(groupId)
                    }
                    if (success) {
                        onMuteUpdateSuccess(isMuted)
                    } else {
                        onMuteUpdateError(isMuted)
                    }
                } catch (e: Exception) {
                    onMuteUpdateError(isMuted, e)
                }
            }
        } else {
            Logger.errorTagged(TAG, "群组ID为空，无法设置免打扰")
            onMuteUpdateError(isMuted)
        }
    }

    /**
     * 执行置顶操作
     */
    private fun performPinOperation(isPinned: Boolean) {
        // Pinning is keyed by the conversation ID rather than the group ID, so a missing
        // conversation ID fails the request even when the group data is present.
        val conversationID = conversationInfo.conversationId
        if (conversationID != null) {
            viewModelScope.launch {
                try {
                    val success = ConversationRepository.pinConversation(conversationID, isPinned)
                    if (success) {
                        onPinUpdateSuccess(isPinned)
                    } else {
                        onPinUpdateError(isPinned)
                    }
                } catch (e: Exception) {
                    onPinUpdateError(isPinned, e)
                }
            }
        } else {
            Logger.errorTagged(TAG, "会话ID为空，无法设置置顶")
            onPinUpdateError(isPinned)
        }
    }

    /**
     * 免打扰设置成功
     */
    private fun onMuteUpdateSuccess(isMute: Boolean) {
        Logger.debugTagged(TAG, if (isMute) "已开启消息免打扰" else "已关闭消息免打扰")
        // Only the result flag is set here, because muteEnabled already holds the new value from
        // updateMuteSetting.
        muteUpdate.value = true
    }

    /**
     * 免打扰设置失败
     */
    private fun onMuteUpdateError(isMute: Boolean, exception: Exception? = null) {
        // 恢复UI状态
        muteEnabled.value = !isMute
        muteUpdate.value = false
        // The revert above assumes the switch previously showed the opposite value; for example, a
        // failed attempt to mute sets muteEnabled back to false. The log suffix becomes ":
        // message" only when an exception with a message is given, and is empty otherwise.
        val errorMsg = exception?.message?.let { ": $it" } ?: ""
        Logger.errorTagged(TAG, "设置免打扰失败$errorMsg")
    }

    /**
     * 置顶设置成功
     */
    private fun onPinUpdateSuccess(isPin: Boolean) {
        Logger.debugTagged(TAG, if (isPin) "已开启消息置顶" else "已关闭消息置顶")
        pinUpdate.value = true
    }

    /**
     * 置顶设置失败
     */
    private fun onPinUpdateError(isPin: Boolean, exception: Exception? = null) {
        // 恢复UI状态
        pinEnabled.value = !isPin
        // Mirrors the mute rollback: a failed unpin sets pinEnabled back to true and signals
        // pinUpdate false.
        pinUpdate.value = false
        val errorMsg = exception?.message?.let { ": $it" } ?: ""
        Logger.errorTagged(TAG, "设置置顶失败$errorMsg")
    }

    /**
     * 清空聊天记录
     */
    fun clearChatHistory() {
        val groupId = groupData.value?.groupId
        if (groupId != null) {
            // The conversation is marked as cleared locally before the group clear is requested,
            // and this mark is kept whether or not that request succeeds.
            ConversationRepository.markConversationCleared(conversationInfo)
            viewModelScope.launch {
                try {
                    val success = ImGroupManager.clearGroupHistory(groupId)
                    if (success) {
                        onClearHistorySuccess()
                    } else {
                        onClearHistoryError()
                    }
                } catch (e: Exception) {
                    onClearHistoryError(e)
                }
            }
        } else {
            Logger.errorTagged(TAG, "群组ID为空，无法清空聊天记录")
            // With no group ID, neither the local mark nor the request happens; only a false
            // result is published.
            clearHistoryResult.value = false
        }
    }

    /**
     * 清空聊天记录成功
     */
    private fun onClearHistorySuccess() {
        Logger.debugTagged(TAG, "聊天记录已清空")
        clearHistoryResult.value = true
        // conversationId is published only after a successful clear, and only when the
        // conversation has an ID, so observers can act on that specific conversation.
        conversationInfo.conversationId?.let { convId ->
            conversationId.value = convId
        }
    }

    /**
     * 清空聊天记录失败
     */
    private fun onClearHistoryError(exception: Exception? = null) {
        // Every failure, whether a false return or a thrown exception, produces the same false
        // result and the same log line.
        clearHistoryResult.value = false
        Logger.errorTagged(TAG, "清空聊天记录失败")
    }

    /**
     * 退出群聊
     */
    fun quitGroup() {
        val groupInfo = groupData.value
        if(groupInfo == null) {
            Logger.errorTagged(TAG, "群组数据为空")
            return
        }
        val groupId = groupInfo.groupId
        if(groupId == null) {
            Logger.errorTagged(TAG, "群组ID为空")
            return
        }

        rxHttpRequest {
            onRequest = {
                val quitResult = ImGroupManager.quitGroup2(groupId)
                if(!quitResult) {
                    quitGroupResult.value = false
                    Logger.errorTagged(TAG, "Quit group chat fail")
                }else{
                    Logger.debugTagged(TAG, "Quit group chat success")
                    // If the conversation has no ID, one is built from the group ID; group "123"
                    // gives "group_123". The local conversation is deleted only after the quit
                    // succeeds.
                    val conversationId = conversationInfo.conversationId ?: "group_$groupId"
                    ConversationRepository.deleteConversation(conversationId)
                    quitGroupResult.value = true
                }
            }

            // Dismiss and quit both use loadingType 1, while the two refresh calls use 0.
            loadingType = 1
            requestCode = "quit_group"
        }
    }

    /**
     * 刷新群组数据
     */
    fun refreshGroupData() {
        // Without a group ID the refresh is skipped silently. A null detail from the server keeps
        // the current groupData rather than clearing it.
        val groupId = groupData.value?.groupId
        if (groupId != null) {
            rxHttpRequest {
                onRequest = {
                    val refreshedGroup = ImGroupManager.fetchGroupDetail(groupId)
                    if (refreshedGroup != null) {
                        groupData.value = refreshedGroup
                        Logger.debugTagged(TAG, "群组数据已刷新")
                    }
                }

                onError = { throwable ->
                    Logger.errorTagged(TAG, "刷新群组数据失败: ${throwable.message}")
                }
                loadingType = 0
                requestCode = "refresh_group_data"
            }
        }
    }

    /**
     * 获取群成员列表，支持传入groupId
     */
    fun refreshGroupMembers(passedGroupId: String? = null) {
        // A passed ID takes priority over groupData. An empty string is non-null, so it is not
        // replaced by the stored ID and the method returns early.
        val targetGroupId = passedGroupId ?: groupData.value?.groupId
        if (targetGroupId.isNullOrEmpty()) {
            Logger.errorTagged(TAG, "refreshGroupMembers: groupId is null or empty, groupId param=$passedGroupId, groupData.value=${groupData.value}")
            return
        }
        rxHttpRequest {
            // The request waits 500 ms before fetching the member list. On success the whole list
            // replaces memberList; on error the previous list stays and the failure is only
            // logged.
            onRequest = {
                delay(500)
                val members = ImGroupManager.fetchGroupMemberList(targetGroupId, false)
                memberList.value = members
            }

            onError = { throwable ->
                Logger.errorTagged(TAG, "refreshGroupMembers: onError, ${throwable.message}")
            }
            loadingType = 0
            requestCode = "refresh_group_members"
        }
    }

}
