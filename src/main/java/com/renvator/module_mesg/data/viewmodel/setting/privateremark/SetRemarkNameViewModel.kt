/*
 * Holds the remark name being edited for one conversation and exposes it, whether saving is
 * allowed, and the save outcome as LiveData. setConversation must come first: it seeds the remark
 * from the conversation, and both it and setRemark recompute canSave. setRemarkName sends the
 * trimmed remark to ConversationRepository inside rxHttpRequest and reports true or false through
 * saveResult.
 */
package com.renvator.module_mesg.data.viewmodel.setting.privateremark

import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest

class SetRemarkNameViewModel : BaseViewModel() {

    companion object {
        const val TAG = "SetRemarkNameViewModel"
    }

    /**
     * Stays null until setConversation is called, and then canSave compares against an empty
     * string.
     */
    private var conversationInfo: ConversationInfo? = null
    val remark = MutableLiveData<String>()
    val canSave = MutableLiveData<Boolean>()
    val saveResult = MutableLiveData<Boolean>()

    fun setConversation(conversationInfo: ConversationInfo) {
        this.conversationInfo = conversationInfo
        // Example: with an empty remark name and showName "Ann", remark becomes "Ann" and canSave
        // is false, because it equals the original.
        remark.value = conversationInfo.getRemarkName().ifEmpty { conversationInfo.showName }
        updateCanSave()
    }

    fun setRemark(text: String) {
        remark.value = text
        updateCanSave()
    }

    fun setRemarkName() {
        val targetUserId = conversationInfo?.userId
        // Without a conversation or its userId, nothing is sent, but observers still receive a
        // false saveResult.
        if (targetUserId == null) {
            Logger.error("$TAG", "user id is empty")
            saveResult.value = false
            return
        }
        // Only the sent value is trimmed, so "Ann " passes canSave yet saves as "Ann".
        val remarkName = remark.value?.trim() ?: run {
            Logger.error("$TAG", "remark name is empty")
            saveResult.value = false
            return
        }
        rxHttpRequest {
            setOnRequest {
                val result = ConversationRepository.setRemarkName(targetUserId, remarkName)
                if (result) {
                    onSaveSuccess()
                } else {
                    handleError()
                }
            }
        }
    }

    private fun onSaveSuccess() {
        saveResult.value = true
    }

    private fun handleError(e: Exception? = null) {
        // With no exception the suffix is empty; otherwise ": " and the message are appended.
        Logger.error("$TAG", "set remark name error ${e?.message?.let { ": $it" } ?: ""}")
        saveResult.value = false
    }

    // Saving is allowed only for a non-blank name that differs from the current one.
    private fun updateCanSave() {
        val newRemark = remark.value ?: ""
        val originalRemark = conversationInfo?.let { it.getRemarkName().ifEmpty { it.showName } } ?: ""
        canSave.value = newRemark.isNotBlank() && newRemark != originalRemark
    }
}
