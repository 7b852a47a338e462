/*
 * Drives the edit-group-info screen through a single EditGroupInfoState, which each method
 * replaces via setState with a modified copy. initPage must run first: it fills the form fields
 * from a GroupChatInfo and then starts the category fetch, whose Async result lands in
 * groupCategories. The update and select methods each overwrite one field as the user edits.
 * saveGroupInfo and isFormValid apply the same four rules to the current snapshot: name and
 * introduction non-blank, and at most 20 and 100 characters.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import app.util.Logger
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem

class EditGroupInfoViewModel : MviViewModel<EditGroupInfoState>(EditGroupInfoState()) {
    
    companion object {
        private const val TAG = "EditGroupInfoViewModel"
    }

    override fun onCreate() {
        super.onCreate()
    }
    
    /**
     * 初始化页面数据
     */
    fun initPage(groupData: GroupChatInfo) {
        // Null fields from the group become empty strings, so the text fields and the blank checks
        // never see null. hasShow copies the group's enable flag.
        setState { 
            copy(
                groupData = groupData,
                groupName = groupData.groupName ?: "",
                groupDescription = groupData.introduction ?: "",
                groupCategory = groupData.categoryName ?: "",
                hasShow = groupData.enable
            )
        }
        
        // 加载群分类列表
        loadGroupCategories()
    }
    
    /**
     * 更新群名称
     */
    fun updateGroupName(groupName: String) {
        setState { copy(groupName = groupName) }
    }
    
    /**
     * 更新群介绍
     */
    fun updateGroupDescription(description: String) {
        setState { copy(groupDescription = description) }
    }
    
    /**
     * 更新群分类
     */
    fun updateGroupCategory(category: String) {
        setState { copy(groupCategory = category) }
    }
    
    /**
     * 更新是否在首页展示
     */
    fun updateShowOnHomepage(hasShow: Boolean) {
        setState { copy(hasShow = hasShow) }
    }
    
    /**
         * 加载群分类列表
     */
    fun loadGroupCategories() {
        // execute wraps the suspend block's return value, and the reducer copies the resulting
        // Async into groupCategories.
        suspend {
            val result = MessageRepository.getGroupCategories()
            result
        }.execute(retainValue = EditGroupInfoState::groupCategories) { copy(groupCategories = it) }
    }
    
    /**
     * 选择群分类
     */
    fun selectCategory(category: GroupCategoryItem) {
        // Only the category's name is kept, not the item; a null name clears the field to an empty
        // string.
        setState { copy(groupCategory = category.categoryName ?: "") }
    }
    
    /**
     * 保存群资料
     */
    fun saveGroupInfo() {
        // Reads the state once so every check below judges the same snapshot.
        val currentState = currentState
        
        // Checks run in order and stop at the first failure, which is only logged; for example, an
        // empty name is reported even when the introduction is also too long.
        if (currentState.groupName.isBlank()) {
            Logger.debugTagged(TAG, "群名称不能为空")
            return
        }
        
        if (currentState.groupDescription.isBlank()) {
            Logger.debugTagged(TAG, "群介绍不能为空")
            return
        }
        
        // length counts UTF-16 units, so a name of 20 Chinese characters passes and a 21st
        // character fails.
        if (currentState.groupName.length > 20) {
            Logger.debugTagged(TAG, "群名称不能超过20个字符")
            return
        }
        
        if (currentState.groupDescription.length > 100) {
            Logger.debugTagged(TAG, "群介绍不能超过100个字符")
            return
        }
        
        setState { copy(isSaving = true) }
        
        Logger.debugTagged(TAG, "保存群资料: ${currentState.groupName}")
        
        setState { copy(isSaving = false) }
    }

    /**
     * 验证表单是否有效
     */
    fun isFormValid(): Boolean {
        val currentState = currentState
        // Same rules as saveGroupInfo, but it returns the result instead of logging; for example,
        // name "abc" with a 101-character introduction gives false.
        return currentState.groupName.isNotBlank() &&
                currentState.groupDescription.isNotBlank() &&
                currentState.groupName.length <= 20 &&
                currentState.groupDescription.length <= 100
    }
}
