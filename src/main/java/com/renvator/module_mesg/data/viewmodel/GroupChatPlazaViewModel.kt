/*
 * Backs the group chat plaza screen: reload fetches the category list from MessageRepository and
 * the recommended groups from ImGroupManager, each in its own rxHttpRequest with loadingType 0.
 * Results are exposed as read-only LiveData. emptyVisible drives the empty view: it is shown only
 * after the recommended-group request fails, and hidden on success, on hideEmpty, and when the
 * user id is empty.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem

class GroupChatPlazaViewModel : BaseViewModel() {

    // 当前选中的分类索引，默认为0
    var currentPosition = 0

    private val mutableGroups = MutableLiveData<List<GroupChatInfo>>()
    val groups: LiveData<List<GroupChatInfo>> = mutableGroups

    private val emptyVisible = MutableLiveData<Boolean>()
    val emptyVisibleData: LiveData<Boolean> = emptyVisible

    // 分类列表
    private val mutableCategories = MutableLiveData<List<GroupCategoryItem>>()
    val categories: LiveData<List<GroupCategoryItem>> = mutableCategories

    // add follow change LiveData
    private val mutableFollowChanges = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Holds pairs of a String key and a Boolean follow flag. The public type is MutableLiveData,
     * so code outside this class can post to it.
     */
    val followChangesLiveData: MutableLiveData<Pair<String, Boolean>> = mutableFollowChanges

    fun reload() {
        loadGroupCategories()
        loadRecommendGroupList()
    }

    fun hideEmpty() {
        emptyVisible.value = false
    }

    /**
     * 加载群聊分类
     */
    fun loadGroupCategories() {
        rxHttpRequest {
            setOnRequest {
                val categoryList = MessageRepository.getGroupCategories()
                mutableCategories.value = categoryList
            }
            // Category failures are only logged, and categories keeps whatever value it held
            // before.
            setOnError { error ->
                Logger.error("loadGroupCategories error: $error")
            }
            loadingType = 0
            requestCode = "load_group_categories"
        }
    }

    fun loadRecommendGroupList() {
        val userId = UserManager.getUserId()
        // With no user id, no request is made: the list is cleared and the empty view stays hidden
        // instead of shown.
        if (userId.isEmpty()) {
            mutableGroups.value = emptyList()
            emptyVisible.value = false
            return
        }

        rxHttpRequest {
            setOnRequest {
                val list = ImGroupManager.fetchGroupChatInfos(userId.toLong())
                mutableGroups.value = list
                emptyVisible.value = false
            }
            // Any failure clears the list and shows the empty view, so groups from an earlier load
            // are not left on screen.
            setOnError { error ->
                mutableGroups.value = emptyList()
                emptyVisible.value = true
            }
            loadingType = 0
            requestCode = "load_recommend_groups"
        }
    }
}
