/*
 * Edits and saves a group's announcement, keeping the group and the draft text in LiveData that
 * the screen reads through the getters. initPage fills the draft from the group's current
 * notification, and updateAnnouncement replaces it as the user types. saveAnnouncement runs
 * everything inside one rxHttpRequest: it updates the group notification, posts the text as a chat
 * message, refreshes the group's conversation and broadcasts GroupAnnouncementSavedEvent. The
 * saving and saved flags report progress and outcome.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import androidx.lifecycle.MutableLiveData
import resources.R
import app.util.Logger
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.util.LogUtils
import event2.GroupAnnouncementSavedEvent
import events.EventBusHelper

class GroupAnnouncementViewModel : BaseViewModel() {
    /**
     * Null until initPage runs; saveAnnouncement stops without it.
     */
    private val groupData = MutableLiveData<GroupChatInfo>()
    private val announcement = MutableLiveData<String>()
    private val saved = MutableLiveData<Boolean>()
    private val saving = MutableLiveData<Boolean>()

    fun initPage(groupData: GroupChatInfo) {
        this.groupData.value = groupData
        // A group with no notification starts with an empty draft rather than null.
        announcement.value = groupData.notification ?: ""
    }

    fun getGroupData(): MutableLiveData<GroupChatInfo> {
        return groupData
    }

    fun getAnnouncement(): MutableLiveData<String> {
        return announcement
    }

    fun getSaved(): MutableLiveData<Boolean> {
        return saved
    }

    fun getSaving(): MutableLiveData<Boolean> {
        return saving
    }

    fun saveAnnouncement() {
        // Both values are captured before the request starts, so later edits to the draft do not
        // change what gets saved.
        val announcementToSave = announcement.value ?: ""
        val groupDataValue = groupData.value
        
        if (groupDataValue == null) {
            Logger.errorTagged("GroupAnnouncementViewModel", "Group Data is empty")
            return
        }
        
        // Set before the request so observers see saving=true and saved=false; both callbacks
        // below reset saving to false.
        saving.value = true
        saved.value = false
        
        rxHttpRequest {
            loadingType = 1
            requestCode = "save_group_announcement"
            // The steps run in sequence inside this block, which must be a suspend context because
            // sendAnnouncement is a suspend function; if any step throws, the steps after it are
            // skipped.
            setOnRequest {
                // 1. Update group notification
                ImGroupManager.updateGroupNotification(groupDataValue.groupId ?: "", announcementToSave)
                // 2. Send notification message to group
                sendAnnouncement(announcementToSave, groupDataValue.groupId ?: "")
                // 3. Update conversation
                ConversationRepository.updateConversation(
                    "group_${groupDataValue.groupId}", 
                    false
                )
                // 4. Post saved event
                EventBusHelper.post(GroupAnnouncementSavedEvent(groupDataValue.groupId ?: "", announcementToSave))
                
                // Reached only after all four steps return, so saved=true means the whole sequence
                // finished.
                saving.value = false
                saved.value = true
            }
            setOnError { throwable ->
                Logger.errorTagged("GroupAnnouncementViewModel", "save announcement fail: ${throwable.message}")
                // On failure saved stays false, so observers can tell an error from success by
                // saving turning false while saved remains false.
                saving.value = false
                saved.value = false
                LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
            }
        }
    }

    private suspend fun sendAnnouncement(announcement: String, groupId: String) {
        // An empty announcement still clears the group notification in step 1 but sends no chat
        // message.
        if (announcement.isEmpty()) {
            return
        }
        
        if (groupId.isEmpty()) {
            Logger.errorTagged("GroupAnnouncementViewModel", "GroupId is empty")
            return
        }
        
        // The message is the localized prefix, a newline, then the text; for example, the prefix
        // line followed by "Meeting at 8".
        val formattedAnnouncement = getString2(R.string.group_announcement_prefix) + "\n" + announcement
        IMMessageManager.sendTextMessage(formattedAnnouncement, groupId, null)
    }

    fun updateAnnouncement(announcement: String) {
        this.announcement.value = announcement
    }
}
