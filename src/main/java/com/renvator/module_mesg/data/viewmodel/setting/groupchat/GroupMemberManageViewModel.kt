/*
 * Loads a group's invite candidates or current members, lets the user search and pick some, then
 * either sends each picked user an invite card or kicks them from the group. setGroup must come
 * first: it stores the group id, info and mode, then loadUsers fetches the list and updateMembers
 * keeps it in allMembers, from which both the sectioned display list and the search results are
 * built. Selections live in an id set plus a parallel member list, mirrored to LiveData by
 * refreshSelection, and confirmSelection dispatches by mode. Outcomes go through operationRunning:
 * true after a success, false after an error or a failed precondition.
 */
package com.renvator.module_mesg.data.viewmodel.setting.groupchat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ContactListItem
import app.chat.model.Destination
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import app.util.Logger
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.model.GroupMember
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.launch
import java.util.Locale

class GroupMemberManageViewModel : BaseViewModel() {

    /**
     * True means invite mode and false means kick mode; loadUsers and confirmSelection treat null
     * as invite mode, while updateMembers only drops the current user on an explicit false.
     */
    val isAddMode = MutableLiveData<Boolean>()
    val usersLiveData = MutableLiveData<List<GroupMember>>()
    val diffResult = MutableLiveData<BasePageListUiState<ContactListItem>>()
    val loadFailResult = MutableLiveData<BasePageListUiState<ContactListItem>>()
    val displayItems = MutableLiveData<List<ContactListItem>>()
    val selectedUsers = MutableLiveData<List<GroupMember>>()
    //选中群成员数量
    val selectedCount = MutableLiveData<Int>()
    val operationRunning = MutableLiveData<Boolean>()

    val keyword = MutableLiveData<String>()

    val searchActive = MutableLiveData<Boolean>()

    var currentGroupId: String? = null
    var groupInfo: GroupChatInfo? = null
    // 存储所有群成员信息
    private val allMembers = mutableListOf<GroupMember>()
    // 存储选中的群成员ID
    private val selectedUserIds = mutableSetOf<String>()
    // 存储选中的群成员信息
    private val selectedMembers = mutableListOf<GroupMember>()


    /**
     * Matches userName case-insensitively; a null name becomes "" and so never matches the
     * non-blank keywords passed in here. Sections follow the filtered list's order.
     */
    private fun filterMembers(keyword: String) {
        val filtered = allMembers.filter { member ->
            val name = member.userName ?: ""
            name.contains(keyword, ignoreCase = true)
        }
        displayItems.value = buildSectionItems(filtered)
    }

    fun onInviteError(e: Throwable? = null) {
        operationRunning.value = false
    }


    fun onInviteSuccess() {
        Logger.debugTagged(TAG, "邀请用户成功")
        operationRunning.value = true
    }

    fun showKickError(e: Throwable?) {
        Logger.errorTagged(TAG, "踢出群成员失败: ${e?.message}")
        operationRunning.value = false
    }

    fun showKickSuccess() {
        Logger.debugTagged(TAG, "踢出群成员成功")
        operationRunning.value = true
    }


    fun showLoadError(e: Throwable?) {
        Logger.errorTagged(TAG, "Load users fail ${e?.message?.let { ": $it" } ?: ""}")
        usersLiveData.value = emptyList()
        loadFailResult.value = fromList(emptyList<ContactListItem>())
    }

    /**
     * In kick mode the current user's id is removed, so they never appear in the kick list.
     * diffResult gets a state marked Refresh, then rebuildSections fills displayItems from
     * allMembers, so both outputs carry the same members.
     */
    fun updateMembers(list: List<GroupMember>) {
        var si = list

        if (isAddMode.value == false) {
            //踢人模式，过滤当前用户
            val currentUserId = UserManager.getUserId()
            si = list.filter { it.userId != currentUserId }
        }

        allMembers.clear()
        allMembers.addAll(si)
        // Observers receive the allMembers list itself, so a later clear and addAll change the
        // list they already hold.
        usersLiveData.value = allMembers
        val state = fromList(buildSectionItems(si))
        state.refreshType = RefreshState.Refresh
        diffResult.value = state
        rebuildSections()
    }

    /**
     * The mode is set before loadUsers because loadUsers reads it to choose which list to fetch.
     */
    fun setGroup(groupId: String, info: GroupChatInfo? = null, isAdd: Boolean = true) {
        currentGroupId = groupId
        groupInfo = info
        isAddMode.value = isAdd
        loadUsers()
    }

    fun confirmSelection() {
        val groupId = currentGroupId
        if (groupId == null) {
            Logger.errorTagged(TAG, "群组ID为空，无法邀请用户")
            operationRunning.value = false
            return
        }
        // An empty selection returns without touching operationRunning, unlike the null-group case
        // above.
        if (selectedUserIds.isEmpty()) {
            Logger.errorTagged(TAG, "未选择任何用户")
            return
        }
        if (isAddMode.value ?: true) {
            // 邀请用户逻辑
            sendInviteCards()
        } else {
            // 踢人逻辑
            kickSelectedMembers()
        }

    }

    fun kickSelectedMembers() {
        val groupId = currentGroupId
        if (groupId == null) {
            Logger.errorTagged(TAG, "群组ID为空，无法踢出群成员")
            operationRunning.value = false
            return
        }
        // Members with a null userId are dropped here; toggleUserSelection never adds such
        // members, so this matches selectedUserIds.
        val usersToKick = selectedMembers.mapNotNull { it.userId }
        if (usersToKick.isEmpty()) {
            Logger.errorTagged(TAG, "未选择任何用户")
            operationRunning.value = false
            return
        }
        // showKickSuccess runs only if kickMembers returns without throwing; a thrown error goes
        // to onError instead.
        rxHttpRequest {
            onRequest = {
                ImGroupManager.kickMembers(groupId, usersToKick)
                showKickSuccess()
            }
            onError = { e ->
                showKickError(e)
            }
        }
    }

    fun loadUsers() {
        val groupId = currentGroupId
        if (groupId == null) {
            Logger.errorTagged(TAG, "群组ID为空，无法加载用户列表")
            return
        }
        // The mode is read once before the request, so changing isAddMode afterwards does not
        // affect a request already started.
        val isAdd = isAddMode.value ?: true
        rxHttpRequest {
            onRequest = {
                val members = if (isAdd) {
                    // Invite mode lists users who can be invited, kick mode lists current members;
                    // a null result from either is treated as an empty list.
                    ImGroupManager.fetchInviteCandidates(groupId)
                } else {
                    ImGroupManager.fetchGroupMemberList(groupId, false)
                }
                updateMembers(members ?: emptyList())
            }
            onError = { e ->
                showLoadError(e)
            }
        }
    }

    /**
     * 搜索群成员
     * @param keyword 关键字
     */
    fun searchMembers(keyword: String) {
        this.keyword.value = keyword
        searchActive.value = keyword.isNotBlank()
        // A blank keyword, including one of only spaces, restores the full sectioned list instead
        // of filtering.
        if (keyword.isBlank()) {
            rebuildSections()
        } else {
            filterMembers(keyword)
        }
    }

    fun toggleUserSelection(user: GroupMember) {
        // Members without a userId cannot be selected. A second toggle removes the user from both
        // collections: toggling u1, u2, u1 leaves only u2 and a count of 1.
        val userId = user.userId ?: return
        if (selectedUserIds.contains(userId)) {
            selectedUserIds.remove(userId)
            selectedMembers.removeAll { it.userId == userId }
        } else {
            selectedUserIds.add(userId)
            selectedMembers.add(user)
        }
        refreshSelection()
    }

    fun sendInviteCards() {
        val group = groupInfo
        if (group == null) {
            Logger.errorTagged(TAG, "群组数据为空，无法发送邀请卡片")
            operationRunning.value = false
            return
        }
        // A snapshot, so toggles made while sends are in progress do not change who receives an
        // invite.
        val targetUsers = selectedMembers.toList()
        if (targetUsers.isEmpty()) {
            Logger.errorTagged(TAG, "未选择任何用户")
            operationRunning.value = false
            return
        }
        // This catch covers only errors thrown while launching the coroutine; errors from each
        // send are caught per member inside it.
        try {
            // 遍历所有选中的用户并发送邀请消息
            viewModelScope.launch {
                var failed = false
                // Sends run one after another, and one member's failure does not stop the rest;
                // failed only records that at least one went wrong.
                targetUsers.forEach { member ->
                    try {
                        // A null group id or name is sent as an empty string.
                        val cell = LAChatInviteMessageCell(
                            groupId = group.groupId ?: "",
                            groupName = group.groupName ?: "",
                            memberCount = group.memberCount,
                            groupAvatar = group.groupAvatar
                        )
                        // A send the IM refuses comes back as a destination other than MineDestination.
                        if (IMMessageManager.sendChatCell(cell, null, member.userId) is Destination.MineDestination) {
                            Logger.debugTagged(TAG, "邀请消息发送成功: ${member.userId}")
                        } else {
                            failed = true
                        }
                    } catch (e: Exception) {
                        Logger.errorTagged(TAG, "发送邀请消息失败: ${member.userId} - ${e.message}")
                        failed = true
                    }
                }
                // Reported once every send has finished; any failed send reports an error.
                if (failed) onInviteError() else onInviteSuccess()
            }
        } catch (e: Exception) {
            Logger.errorTagged(TAG, "发送邀请消息失败: ${e.message}")
            onInviteError(e)
        }
    }


    /**
     * Same grouping as buildSectionItems, but it reads all of allMembers through groupBySection,
     * so it ignores any active search filter.
     */
    fun rebuildSections() {
        val sections = groupBySection()
        val items = mutableListOf<ContactListItem>()
        sections.forEach { (letter, members) ->
            items.add(ContactListItem.LetterHeader(letter))
            members.forEach { member ->
                items.add(ContactListItem.UserItem(member))
            }
        }
        displayItems.value = items
    }

    fun refreshSelection() {
        selectedUsers.value = selectedMembers.toList()
        selectedCount.value = selectedMembers.size
    }

    fun clearSearch() {
        keyword.value = ""
        searchActive.value = false
        rebuildSections()
    }

    /**
     * 构建分组显示项，包含字母标题和用户项
     */
    fun buildSectionItems(list: List<GroupMember>): List<ContactListItem> {
        val items = mutableListOf<ContactListItem>()
        // groupBy keeps sections in first-appearance order, not alphabetical: initials "b", "A",
        // "b" give section B with the first and third members, then A with the second. Null
        // initials go under "#".
        val sections = list.groupBy { member ->
            member.initials?.uppercase(java.util.Locale.ROOT) ?: "#"
        }
        sections.forEach { (letter, members) ->
            items.add(ContactListItem.LetterHeader(letter))
            members.forEach { member ->
                items.add(ContactListItem.UserItem(member))
            }
        }
        return items
    }

    /**
     * 按首字母分组联系人数据
     */
    fun groupBySection(): Map<String, List<GroupMember>> {
        // mutableMapOf keeps insertion order, so keys follow the order in which each letter first
        // occurs in allMembers.
        val sections = mutableMapOf<String, MutableList<GroupMember>>()
        allMembers.forEach { member ->
            val letter = member.initials?.uppercase(java.util.Locale.ROOT) ?: "#"
            sections.getOrPut(letter) { mutableListOf() }.add(member)
        }
        return sections
    }

    /**
     * 获取分组的字母列表
     */
    fun getSectionKeys(): List<String> {
        // Keys come from allMembers, so a search filter does not change them.
        return groupBySection().keys.toList()
    }

    companion object {
        const val TAG = "GroupMemberAddViewModel"
    }
}
