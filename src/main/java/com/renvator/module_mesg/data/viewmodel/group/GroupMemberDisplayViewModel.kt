/*
 * Keeps a group's member list and turns it into a sectioned display list of headers and member
 * items, filtered by the current search query. bindGroup stores the group id and info, then calls
 * loadMembers. The request fetches the members, replaces the cached allMembers and rebuilds the
 * list. Any value set on searchQuery rebuilds the list from that cache without refetching. The
 * owner section depends on groupInfo's ownerId, and a failed load publishes an empty list.
 */
package com.renvator.module_mesg.data.viewmodel.group

import androidx.lifecycle.MutableLiveData
import app.chat.GroupListItem
import app.resources2.ResourceIds
import app.util.Logger
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.GroupMember
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.GroupChatInfo

/**
 * 群成员展示 ViewModel
 * 
 * 负责群成员列表的加载、搜索、分组
 */
class GroupMemberDisplayViewModel : BaseViewModel() {
    
    companion object {
        const val TAG = "GroupMemberDisplayViewModel"
    }
    
    // 成员列表（带标题）
    val membersLiveData = MutableLiveData<List<GroupListItem>>()
    
    // 搜索查询
    val searchQuery = MutableLiveData<String>()
    
    // 内部数据
    private val allMembers = mutableListOf<GroupMember>()
    var currentGroupId: String? = null
    var groupInfo: GroupChatInfo? = null
    
    init {
        // 监听搜索查询变化
        searchQuery.observeForever {
            refreshMemberList()
        }
    }
    
    /**
     * 绑定群聊数据
     */
    fun bindGroup(groupId: String, group: GroupChatInfo?) {
        currentGroupId = groupId
        groupInfo = group
        loadMembers()
    }
    
    /**
     * 加载群成员列表
     */
    fun loadMembers() {
        // Without a bound group id, loading stops here after logging, and membersLiveData keeps
        // its previous value.
        val groupId = currentGroupId
        if (groupId == null) {
            Logger.errorTagged(TAG, "群组ID为空，无法加载群成员列表")
            return
        }
        
        rxHttpRequest {
            loadingType = 1
            requestCode = "load_group_members"
            
            onRequest = {
                // 获取群成员列表
                val members = ImGroupManager.fetchGroupMemberList(groupId, false) ?: emptyList()
                updateMembers(members)
            }
            
            onError = { error ->
                showLoadError(error)
            }
        }
    }
    
    /**
     * 刷新成员列表（带标题）
     */
    private fun refreshMemberList() {
        // A null or blank query shows all members. For example, "  an " trims to "an" and matches
        // any member whose userName or userId contains it, ignoring case.
        val query = searchQuery.value?.trim() ?: ""
        val filtered = if (query.isEmpty()) {
            allMembers
        } else {
            allMembers.filter {
                (it.userName?.contains(query, ignoreCase = true) == true) ||
                (it.userId?.contains(query, ignoreCase = true) == true)
            }
        }
        
        val list = mutableListOf<GroupListItem>()
        
        // 按角色分组：群主 -> 普通成员
        val ownerId = groupInfo?.ownerId
        // Members whose userId equals ownerId go under the owner header and everyone else under
        // the members header. Each header is added only when its section is non-empty, so an empty
        // filter result yields an empty list.
        val owner = filtered.filter { it.userId == ownerId }
        val members = filtered.filter { 
            it.userId != ownerId
        }
        
        // 群主分组
        if (owner.isNotEmpty()) {
            list.add(GroupListItem.GroupHeader(getString2(ResourceIds.StringIds.groupOwnerTitle)))
            owner.forEach { list.add(GroupListItem.MemberItem(it)) }
        }
        
        // 普通成员分组
        if (members.isNotEmpty()) {
            list.add(GroupListItem.GroupHeader(getString2(ResourceIds.StringIds.groupMembersTitle)))
            members.forEach { list.add(GroupListItem.MemberItem(it)) }
        }
        
        // This uses setValue, which LiveData only allows on the main thread.
        membersLiveData.value = list
    }
    
    /**
     * 处理加载成功
     */
    private fun updateMembers(members: List<GroupMember>) {
        // Clearing first means a reload replaces the cache instead of appending duplicates.
        allMembers.clear()
        allMembers.addAll(members)
        refreshMemberList()
        Logger.debugTagged(TAG, "加载群成员列表成功")
    }
    
    /**
     * 处理加载失败
     */
    private fun showLoadError(error: Throwable) {
        Logger.errorTagged(TAG, "加载群成员列表失败: ${error.message}")
        membersLiveData.value = emptyList()
    }
}
