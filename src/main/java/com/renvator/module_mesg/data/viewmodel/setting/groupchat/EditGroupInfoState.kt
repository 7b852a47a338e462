/*
 * Holds the immutable screen state for editing a group's name, introduction, category and homepage
 * visibility. It also carries the loading and saving flags and the category list, which is fetched
 * asynchronously.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem

/**
 * Every field has a default, so EditGroupInfoState() is the blank starting state until initPage
 * fills it.
 */
data class EditGroupInfoState(
    val groupData: GroupChatInfo? = null,
    val groupName: String = "",
    val groupDescription: String = "",
    val groupCategory: String = "",
    val hasShow: Boolean = false,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val groupCategories: Async<List<GroupCategoryItem>> = Uninitialized()
) : MviState
