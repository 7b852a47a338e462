/*
 * Backs a form for creating or editing a group chat: field values live in LiveData, the category
 * list is fetched, the form is validated, and saves go through the `rxHttpRequest` DSL. `fillForm`
 * fills the fields from an existing `GroupChatInfo`, or blanks them when there is none. `save`
 * copies the current values and hands them to `configureSaveRequest`. That request creates a group
 * when `groupInfo` is null and updates it otherwise. Request callbacks write progress and outcome
 * back into `saving`, `saveCompleted` and `savedGroupId`, so `loadGroupInfo` or `fillForm` should
 * run before `save` to set the mode.
 */
package com.renvator.module_mesg.data.viewmodel.groupchat

import androidx.lifecycle.MutableLiveData
import core.AppContextProvider
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.message.LAGroupCreateLocalTipsCell
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem
import events.EventBusHelper
import event2.GroupInfoUpdatedEvent
import app.util.Logger
import resources.R

class GroupChatFormViewModel : BaseViewModel() {

    /**
     * Null means create mode. `save` reads this to choose between creating a group and updating
     * the one with this `groupId`.
     */
    val groupInfo = MutableLiveData<GroupChatInfo?>()

    val groupName = MutableLiveData<String>()
    val introduction = MutableLiveData<String>()
    val categoryCode = MutableLiveData<String>()
    val showOnHomepage = MutableLiveData<Boolean>()

    val saving = MutableLiveData<Boolean>()
    /**
     * Reset to false at the start of every `save` and on error, and set to true only after the
     * create or update branch finishes.
     */
    val saveCompleted = MutableLiveData<Boolean>()

    val categories = MutableLiveData<List<GroupCategoryItem>>()

    /**
     * Written only by the create branch, and can be null if `saveGroup` returned no id. Errors
     * leave any earlier value in place.
     */
    val savedGroupId = MutableLiveData<String?>()

    /**
     * @param info 群组信息（可为 null，表示新建）
     * @param defaultShowOnHomepage 新建群组时首页展示的默认值
     */
    fun loadGroupInfo(info: GroupChatInfo? = null, defaultShowOnHomepage: Boolean = true) {
        // The fields are set synchronously here, so the form is usable before or without the
        // category response.
        fillForm(info, defaultShowOnHomepage)
        loadGroupCategories()
    }

    fun loadGroupCategories() {
        rxHttpRequest {
            configureLoadCategories(this@GroupChatFormViewModel, this)
        }
    }

    fun updateGroupName(name: String) {
        groupName.value = name
    }
    fun setIntroduction(value: String) {
        introduction.value = value
    }

    fun setCategoryCode(value: String) {
        categoryCode.value = value
    }

    fun updateShowOnHomepage(show: Boolean) {
        showOnHomepage.value = show
    }

    fun save() {
        // The values are copied into locals before the request starts, so edits made while it runs
        // do not change what this save sends.
        val info = groupInfo.value
        val name = groupName.value.orEmpty()
        val intro = introduction.value.orEmpty()
        val cat = categoryCode.value.orEmpty()
        // If no one has set a value, the group is shown on the homepage by default.
        val show = showOnHomepage.value ?: true
        saving.value = true
        saveCompleted.value = false
        rxHttpRequest {
            configureSaveRequest(
                info = info,
                name = name,
                introduction = intro,
                category = cat,
                showOnHomepage = show,
                model = this@GroupChatFormViewModel,
                actionScope = this
            )
        }
    }

    fun fillForm(info: GroupChatInfo?, defaultShowOnHomepage: Boolean = true) {
        groupInfo.value = info
        if (info != null) {
            groupName.value = info.groupName.orEmpty()
            introduction.value = info.introduction.orEmpty()
            categoryCode.value = info.categoryCode.orEmpty()
            // For an existing group, the homepage switch starts from `info.enable`.
            showOnHomepage.value = info.enable
        } else {
            groupName.value = ""
            introduction.value = ""
            categoryCode.value = ""
            showOnHomepage.value = defaultShowOnHomepage
        }
    }

    /**
     * name 1-20、intro 1-50、category 必填
     */
    fun isFormValid(): Boolean {
        val name = groupName.value.orEmpty()
        val intro = introduction.value.orEmpty()
        val cat = categoryCode.value.orEmpty()
        // Each field is checked with `isNotBlank` and a length cap. For example, a 21-character
        // name fails, and an intro of only spaces fails even though its length is within 50.
        return name.isNotBlank() && name.length <= 20 &&
                intro.isNotBlank() && intro.length <= 50 &&
                cat.isNotBlank()
    }

    companion object {
        private const val TAG = "GroupChatFormViewModel"

        private fun configureLoadCategories(
            model: GroupChatFormViewModel,
            actionScope: HttpRequestDsl
        ) {
            actionScope.apply {
                loadingType = 0
                requestCode = "load_group_categories"
                // The fetched list replaces `categories` through `.value`. On failure the previous
                // list stays as it was.
                onRequest = {
                    val list = MessageRepository.getGroupCategories()
                    model.categories.value = list
                }
                // Failures are only logged; no LiveData changes, so the form shows no error state
                // for categories.
                onError = { e ->
                    logCategoryLoadError(e)
                }
            }
        }

        private fun logCategoryLoadError(e: Throwable) {
            Logger.errorTagged(TAG, "加载群分类失败: ${e.message}")
        }
        private fun configureSaveRequest(
            info: GroupChatInfo?,
            name: String,
            introduction: String,
            category: String,
            showOnHomepage: Boolean,
            model: GroupChatFormViewModel,
            actionScope: HttpRequestDsl
        ) {
            actionScope.apply {
                loadingType = 1
                // The progress text depends on the mode. The `!!` throws if the string lookup
                // returns null.
                loadingMessage = (if (info != null) {
                    AppContextProvider.getString(R.string.updating_group)
                } else {
                    AppContextProvider.getString(R.string.creating_group)
                })!!
                requestCode = "save_group_chat"
                onRequest = {
                    if (info == null) {
                        // Creating passes a null id and an empty notification string.
                        val newGroupId = ImGroupManager.saveGroup(
                            null, name, introduction, category, "", showOnHomepage
                        )
                        Logger.debugTagged(TAG, "创建群聊成功: groupId=$newGroupId")
                        // The local "group created" tip is sent only when the call returned an id.
                        // `savedGroupId` is still set either way.
                        if (newGroupId != null) {
                            IMMessageManager.sendLocalTipsMessage(
                                LAGroupCreateLocalTipsCell(), newGroupId
                            )
                        }
                        model.savedGroupId.value = newGroupId
                        model.saving.value = false
                        model.saveCompleted.value = true
                    } else {
                        // Updating sends the existing notification unchanged, so this form never
                        // edits it.
                        val groupId = info.groupId
                        ImGroupManager.saveGroup(
                            groupId, name, introduction, category, info.notification, showOnHomepage
                        )
                        Logger.debugTagged(
                            TAG,
                            "groupId====$groupId====name===$name===introduction===$introduction"
                        )
                        // Only the name and introduction are written into the local conversation
                        // data. Category and homepage visibility reach other screens only through
                        // the event below.
                        ConversationRepository
                            .updateGroupInfoLocally(groupId, name, introduction)
                        val event = GroupInfoUpdatedEvent(
                            groupId, name, introduction, category, showOnHomepage
                        )
                        // Posted after the local update, so listeners that read conversation data
                        // see the new name and intro.
                        EventBusHelper.post(event)
                        Logger.debugTagged(TAG, "Change group info success: groupId=$groupId")
                        model.saving.value = false
                        model.saveCompleted.value = true
                    }
                }
                onError = { e ->
                    handleSaveError(model, e)
                }
            }
        }

        /**
         * On error it clears `saving` and keeps `saveCompleted` false, so observers can tell a
         * finished save from a failed one.
         */
        private fun handleSaveError(
            model: GroupChatFormViewModel,
            e: Throwable
        ) {
            Logger.errorTagged(TAG, "保存群聊失败: ${e.message}")
            model.saving.value = false
            model.saveCompleted.value = false
            // Logs the message that `ErrorMessages` derives from the throwable, in addition to the
            // raw message logged above.
            LogUtils.logString(ErrorMessages.getErrorMessage(e))
        }
    }
}
