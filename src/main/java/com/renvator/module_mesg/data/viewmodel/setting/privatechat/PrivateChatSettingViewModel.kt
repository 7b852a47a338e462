/*
 * Backs the settings screen of a one-to-one chat by holding a bound ConversationInfo and exposing
 * mute, pin, restriction and clear-history state as LiveData for the view to observe. Mute and pin
 * toggles set their switch value first, then launch a ConversationRepository request. Success sets
 * the matching completion flag to true, while a failure or a missing id sets the switch to the
 * opposite value and the flag to false. Clearing history first marks the conversation cleared in
 * ConversationRepository, then calls ImGroupManager.clearC2CHistory and reports the result through
 * chatCleared and clearedConversationId.
 */
package com.renvator.module_mesg.data.viewmodel.setting.privatechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.Logger
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.base.BaseViewModel
import kotlinx.coroutines.launch

class PrivateChatSettingViewModel : BaseViewModel() {

    companion object {

        const val TAG = "PrivateChatSettingViewModel"

    }

    /**
     * Stays null until bindConversation runs, so mute and clear calls made before binding end in
     * their missing-id branches.
     */
    var conversationInfo: ConversationInfo? = null

    val muted = MutableLiveData<Boolean>()
    val pinned = MutableLiveData<Boolean>()
    /**
     * Each completion flag is true after a successful request and false after a failure, and is
     * never reset, so consecutive calls can post the same value.
     */
    val muteCompleted = MutableLiveData<Boolean>()
    val pinCompleted = MutableLiveData<Boolean>()
    val restrictionActive = MutableLiveData<Boolean>()
    val chatCleared = MutableLiveData<Boolean>()
    /**
     * Only set after a successful clear, and only when conversationId is non-null.
     */
    val clearedConversationId = MutableLiveData<String>()

    fun bindConversation(conversationInfo: ConversationInfo) {

        this.conversationInfo = conversationInfo
        refreshFromConversation()

    }

    fun refreshFromConversation() {

        // With no conversation bound, both values become null rather than false.
        muted.value = conversationInfo?.isMuted()
        pinned.value = conversationInfo?.isPinned

    }

    fun updateMute(enabled: Boolean) {

        // The switch changes before the request finishes. onMuteFailed sets it to the opposite of
        // enabled if the call fails or userId is null.
        setMutedState(enabled)
        performMuteOperation(enabled)

    }

    fun updatePin(enabled: Boolean) {

        // For example, updatePin(true) on a restricted conversation sets restrictionActive to true
        // and pinned to false, and sends no request.
        if (handleRestriction(enabled)) return
        setPinnedState(enabled)
        performPinOperation(enabled)

    }

    fun clearChatHistory() {

        val userId = conversationInfo?.userId

        if (userId != null) {
            // The conversation is marked cleared before the request runs, and the mark is not
            // undone if clearing fails.
            conversationInfo?.let { info ->
                ConversationRepository.markConversationCleared(info)
            }

            viewModelScope.launch {

                try {

                    val success = ImGroupManager.clearC2CHistory(userId)
                    if (success) {
                        onClearHistorySucceeded()
                    } else {
                        onClearHistoryFailed()
                    }

                } catch (e: Exception) {

                    onClearHistoryFailed(e)

                }

            }

        } else {

            Logger.errorTagged(TAG, "用户ID为空，无法清空聊天记录")
            // Only chatCleared reports the failure here, and clearedConversationId keeps its
            // previous value.
            chatCleared.value = false

        }

    }

    fun markMuteCompleted() {

        muteCompleted.value = true

    }

    fun markPinCompleted() {

        pinCompleted.value = true

    }

    // Pinning a restricted conversation is refused and the pin switch is reset.
    private fun handleRestriction(enabled: Boolean): Boolean {

        // Unpinning is never blocked, so only requests to pin are checked against the restriction.
        if (!enabled) return false
        val conversationId = conversationInfo?.conversationId
        if (!ConversationRepository.isConversationRestricted(conversationId)) return false

        restrictionActive.value = true
        setPinnedState(false)
        return true

    }

    private fun setMutedState(enabled: Boolean) {

        muted.value = enabled

    }

    private fun setPinnedState(enabled: Boolean) {

        pinned.value = enabled

    }

    private fun performMuteOperation(enabled: Boolean) {

        val userId = conversationInfo?.userId

        if (userId != null) {

            // viewModelScope dispatches on the main thread, so the callbacks can set
            // LiveData.value directly, and the request is cancelled when the ViewModel is cleared.
            viewModelScope.launch {

                try {

                    val success = ConversationRepository.setUserMuted(userId, enabled)
                    if (success) {
                        markMuteCompleted()
                    } else {
                        onMuteFailed(enabled)
                    }

                } catch (e: Exception) {

                    onMuteFailed(enabled, e)

                }

            }

        } else {
            Logger.errorTagged(TAG, "用户ID为空，无法设置免打扰")
            onMuteFailed(enabled)
        }

    }

    private fun performPinOperation(enabled: Boolean) {

        val conversationId = conversationInfo?.conversationId

        if (conversationId != null) {

            viewModelScope.launch {

                try {

                    val success = ConversationRepository.pinConversation(conversationId, enabled)
                    if (success) {
                        markPinCompleted()
                    } else {
                        onPinFailed(enabled)
                    }

                } catch (e: Exception) {

                    onPinFailed(enabled, e)

                }

            }

        } else {
            Logger.errorTagged(TAG, "会话ID为空，无法设置置顶")
            onPinFailed(enabled)
        }

    }

    private fun onMuteFailed(enabled: Boolean, e: Exception? = null) {

        // For example, a failed updateMute(true) turns muted back to false, which undoes the value
        // set before the request.
        muted.value = !enabled
        muteCompleted.value = false
        Logger.errorTagged(TAG, "设置免打扰失败")

    }

    private fun onPinFailed(enabled: Boolean, e: Exception? = null) {

        pinned.value = !enabled
        pinCompleted.value = false
        Logger.errorTagged(TAG, "设置置顶失败")

    }

    private fun onClearHistoryFailed(e: Exception? = null) {

        chatCleared.value = false
        Logger.errorTagged(TAG, "清空聊天记录失败")

    }

    private fun onClearHistorySucceeded() {

        Logger.debugTagged(TAG, "聊天记录已清空")
        chatCleared.value = true
        // chatCleared is already true at this point, even when a null conversationId means this
        // value is skipped.
        conversationInfo?.conversationId?.let { conversationId ->
            clearedConversationId.value = conversationId
        }

    }

}
