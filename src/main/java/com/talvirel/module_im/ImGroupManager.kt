/*
 * Wraps the Tencent IM SDK's group and message managers, together with a backend repository,
 * behind one singleton for group operations. Most suspend functions turn SDK callbacks into
 * coroutines with suspendCancellableCoroutine. They hand the continuation to a named callback
 * class that resumes it with a value, with false or null, or with an exception. The joined-group
 * list lives in a StateFlow of Async state: reloadGroupList fills it from getJoinedGroupList and
 * removeGroupLocally trims it. First access to the object registers one GroupSdkListener, which
 * fans SDK events out to the registered GroupEventListener instances, writes per-group state
 * through ShareService and triggers list reloads.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import app.chat.model.ConversationType
import app.util.Logger
import app.view.ext.hasText
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_common.mvi.change
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.message.LAChatGroupDismissedCell
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.GroupUserState
import com.talvirel.module_im.model.request.GroupInviteUsersRequest
import com.talvirel.module_im.model.request.GroupUpsertRequest
import com.talvirel.module_im.model.response.GroupListResponse
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * IM群组管理器
 */
object ImGroupManager {
    
    private const val logTag = "ImGroupManager"
    /**
     * isAlreadyMemberError compares against this code, and the code alone is not enough: the error
     * message must also match.
     */
    private const val alreadyMemberErrorCode = 10013
    /**
     * A copy-on-write list, so the SDK callbacks in GroupSdkListener iterate over a snapshot.
     * addListener or removeListener running at the same time cannot break that iteration.
     */
    private val listeners = CopyOnWriteArrayList<GroupEventListener>()
    /**
     * In this object, entries are only removed, one group at a time in removeGroupLocally and all
     * at once in resetGroupState.
     */
    private val groupInfoCache = ConcurrentHashMap<String, V2TIMGroupInfo>()

    // ============================================================
    // 响应式状态
    // ============================================================
    private val _groupList = MutableStateFlow<Async<List<V2TIMGroupInfo>>>(Uninitialized())
    /**
     * Starts as Uninitialized and only gets a list once reloadGroupList runs. findGroupInfo and
     * isGroupMember read the payload of the current Async through value() and treat a missing
     * payload as "not found".
     */
    val groupList: StateFlow<Async<List<V2TIMGroupInfo>>> = _groupList.asStateFlow()

    /**
     * A single instance, so the removeGroupListener calls in initialize and destroy refer to the
     * same object that init and registerGroupListener added.
     */
    private val eventListener: ImGroupManager.GroupSdkListener =
        ImGroupManager.GroupSdkListener()
    
    /**
     * Runs on the first access to any member of the object. The listener is registered before the
     * first load starts, so membership events that arrive during the load still trigger refreshes.
     */
    init {
        // 初始化时注册群组事件监听
        registerGroupListener()
        // 仅在用户已登录时加载群组列表
        refreshLoginGroups()
    }

     /**
      * 创建或更新群组
     */
    suspend fun upsertGroup(request: GroupUpsertRequest): String {
        return ImRepository.groupUpsert(request)
    }

    /**
     * 快捷群组保存接口（扁平参数）
     */
    suspend fun saveGroup(
        groupId: String? = null,
        groupName: String,
        introduction: String,
        categoryCode: String,
        notification: String? = null,
        hasShow: Boolean? = null
    ): String {
        // groupId, notification and hasShow default to null and reach the repository unchanged
        // inside GroupUpsertRequest.
        val req = GroupUpsertRequest(
            groupId = groupId,
            groupName = groupName,
            introduction = introduction,
            categoryCode = categoryCode,
            notification = notification,
            hasShow = hasShow
        )
        return upsertGroup(req)
    }

    /**
     * 邀请用户加入群组
     */
    suspend fun inviteUsers(groupId: String, userIds: List<String>) {
        // Stays suspended until InviteMembersCallback resumes or fails cont. Whether partial
        // failures become an exception is decided in that callback, not here.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager()
                .inviteUserToGroup(groupId, userIds, InviteMembersCallback(groupId, userIds, cont))
        }
    }

    /**
     * 判断是否是“已经是群成员”错误
     */
    fun isAlreadyMemberError(code: Int, message: String?): Boolean {
        // Both checks must pass. For example, code 10013 with "User is Already Group Member"
        // returns true because the match ignores case, while code 10013 with a null message
        // becomes "" and returns false.
        if (code != alreadyMemberErrorCode) return false
        val text = message ?: ""
        return text.contains("already group member", ignoreCase = true)
    }

    /**
     * 判断错误码是否为 10007 或 10010
     */
    fun isGroupAccessError(code: Int): Boolean {
        return code == 10007 || code == 10010
    }

    private fun onGroupEvent(groupId: String) {
    }

    /**
     * Asks for history with a count of 1 and keeps the first element. The result is null when the
     * history is empty or the call throws; the exception is logged and not rethrown.
     */
    private suspend fun getLastMessage(conversationInfo: ConversationInfo): ChatMessage? {
        return try {
            val history = IMMessageManager.getHistoryMessages(conversationInfo, null, 1)
            history.firstOrNull()
        } catch (e: Exception) {
            Log.e(logTag, "获取最后一条消息失败: ${e.message}")
            null
        }
    }

    /**
     * 获取加入的群组
     */
    suspend fun fetchGroupList(
        pageSize: Int,
        pageToken: Long?,
        name: String?,
        isPublic: Boolean
    ): GroupListResponse {
        return ImRepository.getUserGroupChatList(pageSize, pageToken, name, isPublic)
    }

    /** The groups whose name matches [keyword], first page. */
    suspend fun searchGroupList(keyword: String): GroupListResponse = ImRepository.searchGroup(keyword, null, null)

    /**
     * Looks only at the locally loaded list and never queries the SDK. A null or empty id returns
     * null without scanning, and so does any group that has not been loaded yet.
     */
    fun findGroupInfo(groupId: String?): V2TIMGroupInfo? {
        if (groupId.isNullOrEmpty()) return null
        return groupList.value()?.firstOrNull { it.groupID == groupId }
    }

    /**
     * 获取已加入的群组列表
     */
    suspend fun fetchJoinedGroups(): List<V2TIMGroupInfo>? {
        // The result is whatever JoinedGroupListCallback resumes with, which may be null.
        // refreshUserGroupList maps that null to an empty list.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getJoinedGroupList(JoinedGroupListCallback(cont))
        }
    }
    suspend fun fetchGroups(
        url: String,searchMine: Boolean, limit: Int = 20, cursor: Long? = null
    ): GroupListResponse {
        return ImRepository.getUserGroupPage(url,searchMine, limit, cursor)
    }

    /**
     * 当前群组列表中是否包含该群组
     */
    fun isGroupMember(groupId: String): Boolean {
        // Answers from the cached groupList only. checkSelfMembership asks the server instead, so
        // the two can disagree until the next reload.
        return groupList.value()?.firstOrNull { it.groupID == groupId } != null
    }

    /**
     * 检查当前登录用户是否在群组中
     * @param groupID 群组ID
     * @return 是否在群组中
     */
    suspend fun isUserInGroup(groupID: String): Boolean {
        // 获取当前登录用户ID
        val loginUserName = V2TIMManager.getInstance().loginUser
        // A missing IM login throws here rather than returning false, so callers must handle
        // IllegalStateException.
        if (loginUserName.isNullOrEmpty()) {
            throw IllegalStateException("用户未登录")
        }
        // checkSelfMembership returns null when the check cannot be run. The == true comparison
        // turns that null into false.
        return checkSelfMembership(groupID) == true
    }


        /**
     * 通过群ID加入IM群组
     * @param groupID 群组ID
     * @param message 附加信息，可选
     * @param callback 操作结果回调
     */
    fun joinGroup(
        groupID: String,
        message:String?,
        callback: GroupActionCallback?
    ) {
        Log.i(logTag, "joinGrou: $groupID")
        // When hasText reports text, the join runs through joinGroupWithInviteCoroutine in the
        // ImScopeHolder scope, with the message passed first and the group ID second. Otherwise
        // the SDK join is called directly with an empty message. In both paths the function
        // returns at once and the outcome reaches callback later.
        if (message.hasText()) {
            val scope = ImScopeHolder.getScope()
            scope.launch {
                joinGroupWithInviteCoroutine(message, groupID, callback)
            }
        } else {
            V2TIMManager.getInstance().joinGroup(
                groupID,
                "",
                JoinGroupCallback(groupID, callback)
            )
        }
    }

    /**
     * 踢出群组成员
     */
    suspend fun kickMembers(groupId: String, userIds: List<String>) {
        // Passes an empty reason string. The coroutine resumes through KickMembersCallback.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().kickGroupMember(
                groupId,
                userIds,
                "",
                0,
                KickMembersCallback(groupId, userIds, cont)
            )
        }
    }

    /**
     * 从二维码/深链中解析出 groupId
     */
    private fun parseGroupId(qrCodeString: String): String? {
        return try {
            val queryParam = URI(qrCodeString).query ?: return null
            val keyValueList = queryParam.split("&")
            val parsedParams = keyValueList.associate { param ->
                val pair = param.split("=")
                // Only pieces that split into exactly two parts are kept. "group_id=a=b" splits
                // into three parts and maps to ""→"", so the lookup returns null. Every malformed
                // piece collapses into the same empty key.
                if (pair.size == 2) pair[0] to pair[1] else "" to ""
            }
               parsedParams["group_id"]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for a blank group ID or when no IM user is logged in. Otherwise it queries
     * member info for the login user alone, and QueryGroupAvailableCallback produces the Boolean.
     */
    suspend fun checkSelfMembership(groupId: String): Boolean? {
        if (groupId.isBlank()) return null
        val loginUserName = V2TIMManager.getInstance().loginUser
        if (loginUserName.isNullOrBlank()) return null
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getGroupMembersInfo(
                groupId,
                listOf(loginUserName),
                QueryGroupAvailableCallback(cont, loginUserName)
            )
        }
    }

    /**
     * Goes through V2TIMManager.getInstance(), while quitGroup goes through getGroupManager().
     * Both use QuitGroupCallback, so the local state they leave behind after a successful quit is
     * the same.
     */
    suspend fun quitGroup2(groupId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getInstance().quitGroup(groupId, QuitGroupCallback(groupId, cont))
        }
    }

    /**
     * 用户已登录时刷新群组列表
     */
    fun refreshLoginGroups() {
        // The gate is the app user ID from UserManager, not the IM SDK login user, so a load can
        // start before the IM login has completed.
        val userID = UserManager.getUserId()
        if (!userID.isNullOrEmpty()) {
            loadGroupList()
        }
    }
    /**
     * 从IM服务器加载群组列表
     */
    private fun loadGroupList() {
        val currentState = _groupList.value
        // Does not start another load while the current state is Loading.
        if (currentState is Loading) return
        
        ImScopeHolder.scope.launch { reloadGroupList() }
    }

    /** Loads the signed-in user's joined groups into [groupList], and returns once they are there. */
    suspend fun reloadGroupList() {
        // Suspends until the SDK returns the joined groups. A null result has already become an
        // empty list, so a failed fetch replaces the state with an empty list instead of leaving
        // it Uninitialized.
        val groups = refreshUserGroupList()
        // The lambda ignores the previous Async and stores the freshly fetched list as the whole
        // new value.
        _groupList.change { groups }
    }
    /**
     * 注册IM群组事件监听器
     */
    private fun registerGroupListener() {
        // Adds without removing first. Calling this again would register the listener twice,
        // unlike initialize, which removes before adding.
        V2TIMManager.getInstance().addGroupListener(eventListener)
    }

    /**
     * 本地移除群组
     */
    fun removeGroupLocally(groupId: String) {
        // Only local state changes; the SDK is not told that the group was left.
        groupInfoCache.remove(groupId)
        // change passes the current Async to removeGroup, which builds a new list without this
        // group. Other groups keep their order.
        _groupList.change {
            removeGroup(groupId, it)
        }
    }

    fun removeListener(listener: GroupEventListener) {
        // Removal compares with equals. If the listener was never added, the list stays as it is.
        listeners.remove(listener)
    }

    /**
    * 通过关键词搜索群组
    * @param limit 限制返回数量（可选）
    * @param cursor 分页游标（可选）
    */
    suspend fun fetchGroupPage(
        url: String,limit: Int? = null, cursor: Long? = null
    ): GroupListResponse {
        // Unlike searchGroupList, which passes null for both, this forwards the caller's limit and
        // cursor to the repository search.
        return ImRepository.searchGroup(url, limit,cursor)
    }

    /**
     * 在特定群组内搜索消息
     * @param groupId 需要搜索的群组ID
     * @param keywords 搜索关键词列表
     * @param pageSize 每页返回的消息数量
     * @param cursor 分页游标（用于获取下一页）
     * 通过构造群聊会话ID（"group_" + groupId）来定位特定群聊，
     * 然后使用V2TIMManager的消息搜索功能来查找匹配的消息。
     */
    suspend fun searchMessages(
        groupId: String,
        keywords: List<String>,
        pageSize: Int = 20,
        cursor: String = ""
    ): V2TIMMessageSearchResult? {
        // The "group_" prefix is always added, so callers must pass the bare group ID: "abc"
        // becomes "group_abc", but "group_abc" would become "group_group_abc". searchGroupMessages
        // strips the prefix first. A null result means the SDK reported an error.
        return suspendCancellableCoroutine { cont ->
            // 1. 构建搜索参数对象
            val param = V2TIMMessageSearchParam().apply {
                // 设置群聊会话ID，格式为"group_"+群组ID
                conversationID = "group_$groupId"
                // 设置要搜索的关键词列表
                keywordList = keywords
                // 设置每页返回的消息数量
                searchCount = pageSize
                // 设置分页游标，用于获取指定页的数据
                searchCursor = cursor
            }

            // 2. 调用腾讯云IM SDK的消息搜索接口
            V2TIMManager.getMessageManager().searchCloudMessages(param, SearchGroupMessagesCallback(cont))
        }
    }

    /**
     * 刷新群组信息
     * @param groupId 群组ID
     */
    private fun refreshGroupInfo(groupId: String) {
        // Starts sendGroupDismissedMessage in a new IO scope and returns immediately. Nothing
        // keeps the Job, so the send can be neither awaited nor cancelled, and its errors are only
        // logged.
        CoroutineScope(Dispatchers.IO).launch {
            sendGroupDismissedMessage(groupId)

        }
    }
 
    /**
     * 设置群成员昵称
     */
    suspend fun setMemberNameCard(
        groupId: String,
        userId: String,
        nameCard: String
    ) {
        // Changes only the member's name card. setGroupMemberNameCard also overwrites the nick
        // name with the same value.
        return suspendCancellableCoroutine { cont ->
            val memberInfo = V2TIMGroupMemberFullInfo().apply {
                setUserID(userId)
                setNameCard(nameCard)
            }
            V2TIMManager.getGroupManager().setGroupMemberInfo(
                groupId,
                memberInfo,
                UpdateGroupMemberCallback(groupId, userId, nameCard, cont)
            )
        }
    }

    /**
     * Sets the receive-without-notification option. On success SetDoNotDisturbCallback stores true
     * under "group_<id>"; on failure it resumes false rather than throwing, so false means the SDK
     * call failed.
     */
    suspend fun muteGroup(groupId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(
                groupId,
                V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE,
                SetDoNotDisturbCallback(cont,groupId)
            )
        }
    }

    /**
     * Sends the name and introduction together. An SDK error is thrown as an exception by
     * UpdateGroupInfoCallback; the function never returns false.
     */
    suspend fun updateGroupInfo(
        groupId: String,
        groupName: String,
        introduction: String
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            val info = V2TIMGroupInfo().apply {
                this.groupID = groupId
                this.groupName = groupName
                this.introduction = introduction
            }
            V2TIMManager.getGroupManager().setGroupInfo(
                info,
                UpdateGroupInfoCallback(groupId, groupName, cont)
            )
        }
    }

    fun addListener(listener: GroupEventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Only groupID and notification are assigned here. setGroupNotification also calls
     * setHasNotification(true) before sending.
     */
    suspend fun updateGroupNotification(
        groupId: String,
        notification: String
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            val info = V2TIMGroupInfo().apply {
                this.groupID = groupId
                this.notification = notification
            }
            V2TIMManager.getGroupManager()
                .setGroupInfo(info, UpdateGroupNotificationCallback(groupId, notification, cont))
        }
    }

    /**
     * Restores normal message receipt. The Boolean comes from CancelDndCallback.
     */
    suspend fun unmuteGroup(groupId: String): Boolean {
        return  suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(
                groupId,
                V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
                CancelDndCallback(cont, groupId)
            )
        }

    }

    /**
     * Clears the one-to-one history with userId, not a group's history. The result comes from
     * ClearC2cHistoryCallback.
     */
    suspend fun clearC2CHistory(userId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(
                userId,
                ClearC2cHistoryCallback(cont)
            )
        }
    }

    suspend fun clearGroupHistory(groupId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(
                groupId,
                ClearGroupHistoryCallback(cont)
            )
        }
    }

    /**
     * 重置群组状态
     */
    fun resetGroupState() {
        // Empties the cache and sets the list straight back to Uninitialized. Until the next
        // reload, findGroupInfo and isGroupMember report nothing. The SDK listener and the
        // ShareService entries are left in place.
        Log.i(logTag,"清理群组状态")
        groupInfoCache.clear()
        _groupList.value = Uninitialized()
        Log.i(logTag,"群组状态清理完成")
    }

    /**
     * 转换为群成员信息
     */
    fun toGroupMemberInfo(info: V2TIMGroupMemberFullInfo): GroupMemberInfo {
        // Null nick name, name card or face URL become "", so the UI never receives null for
        // these. userID, joinTime and role are copied as they are.
        return GroupMemberInfo(
            userID = info.userID,
            nickName =  info.nickName ?: "",
            nameCard = info.nameCard ?: "",
            faceUrl = info.faceUrl ?: "",
            joinTime = info.joinTime,
            role = info.role
        )
    }

    /**
     * 获取群聊信息（转换）
     */
    private fun toGroupChatInfo(info: V2TIMGroupInfo): GroupChatInfo {
         // createTime is turned into its decimal string with toString. The other fields are copied
         // as they are, including any nulls the SDK returns.
         return GroupChatInfo(
            groupId = info.groupID,
            groupName =  info.groupName,
            groupAvatar = info.faceUrl,
            introduction = info.introduction,
            notification = info.notification,
            memberCount = info.memberCount,
            ownerId = info.owner,
            createTime = info.createTime.toString()
        )
    }

    suspend fun dismissGroup(groupId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getInstance().dismissGroup(groupId, DismissGroupCallback(groupId, cont))
        }
    }

    /**
     * 获取我的群组
     */
    suspend fun fetchMyGroups(
        url: String?,limit: Int = 20, cursor: Long? = null
    ): GroupListResponse {
        return ImRepository.getAllGroup(url,limit, cursor)
    }

    /**
     * 获取群组详情
     */
    suspend fun fetchGroupDetail(groupId: String, deviceId: Boolean = true) : GroupChatInfo {
       return ImRepository.getGroupDetail( groupId, deviceId)
    }

    /**
     * 获取可邀请用户列表
     */
    suspend fun fetchInviteCandidates(url: String): List<GroupMember> {
        val data = GroupInviteUsersRequest(url)
        return ImRepository.getGroupInviteUsers(data)
    }

    /**
     * 获取群成员列表
     */
    suspend fun fetchGroupMembers(
        groupId: String , offset: Long = 0
    ): Pair<List<GroupMemberInfo>, Boolean> {
        // offset is passed as the paging start of the SDK member list, so 0 asks for the first
        // page. The Pair is built by GroupMemberListCallback.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getGroupMemberList(
                groupId,
                0,
                offset,
                GroupMemberListCallback(groupId, cont)
            )
        }
    }
    /**
     * Fire-and-forget: the member list goes only to GroupMembersLogCallback and nothing is
     * returned to the caller.
     */
    fun requestGroupMembers(groupID: String, groupName: String) {
        V2TIMManager.getGroupManager().getGroupMemberList(
            groupID,
            0,
            0,
            GroupMembersLogCallback(groupName)
        )
    }

    suspend fun fetchGroupMemberList(
        groupId: String, deviceId: Boolean
    ): List<GroupMember> {
        return ImRepository.getGroupMemberList(groupId, deviceId)
    }
    /**
     * 获取群聊分页数据
     */
    suspend fun fetchGroupChatInfos(lastSeq: Long): List<GroupChatInfo> {
            return ImRepository.getGroupChatList(lastSeq)
    }


    /**
     * Created lazily by getUserGroupsAsync and then shared by every caller of it.
     */
    private var userGroupsCallback: CompletableDeferred<List<V2TIMGroupInfo>>? = null


    private fun markNotGroupMember(userId: String) {
        // The key is "group_" followed by the argument. onMemberLeave passes a group ID here,
        // despite the parameter name.
        ShareService.putGroupState("group_$userId", GroupUserState.NOT_GROUP_MEMBER)

        if (ModuleBuildConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组状态已更新: $userId -> NOT_GROUP_MEMBER (群组列表稍后异步刷新)")
        }
    }

    private fun markGroupDismissed(groupId: String) {
        // onGroupDismissed calls clearGroupState before this, so after a dismissal the stored
        // state ends up as IS_KICKED_OFF.
        ShareService.putGroupState("group_$groupId", GroupUserState.IS_KICKED_OFF)

        if (ModuleBuildConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组被解散，状态已更新: $groupId -> IS_KICKED_OFF (群组列表稍后异步刷新)")
        }
    }

    /**
     * Pair with destroy. Calling it again still leaves the one listener registered once.
     */
    fun initialize() {
        V2TIMManager.getInstance().removeGroupListener(eventListener)
        V2TIMManager.getInstance().addGroupListener(eventListener)
        if (ModuleBuildConfig.DEBUG) {
            Logger.i("ImGroupManager", "群监听器已注册到SDK管理器")
        }
    }

    /**
     * After this, SDK group events no longer reach the registered listeners and no longer trigger
     * list reloads, until initialize is called again.
     */
    fun destroy() {
        V2TIMManager.getInstance().removeGroupListener(eventListener)
        if (ModuleBuildConfig.DEBUG) {
            Logger.i("ImGroupManager", "群监听器已从SDK管理器注销")
        }
    }

    /**
     * Resumes with the new group ID as soon as creation succeeds. The follow-up setGroupInfo for
     * introduction and notification is only started, not awaited, so a failure there is logged and
     * never reaches the caller. A creation error is thrown as an exception.
     */
    suspend fun createGroup(
        groupName: String,
        groupType: String = "Work",
        groupMembers: List<String> = emptyList(),
        introduction: String = "",
        notification: String = ""
    ): String? = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().createGroup(
            groupType, groupName, groupMembers, object : V2TIMValueCallback<String> {
                override fun onSuccess(groupId: String) {
                    if (ModuleBuildConfig.DEBUG) {
                        Logger.i("ImGroupManager", "群组创建成功: $groupId")
                    }

                    // Starts a background fetch of the joined groups. The fetched list is not
                    // stored, so groupList is not changed by this call.
                    refreshUserGroups()

                    val updateParams = V2TIMGroupInfo()
                    updateParams.groupID = groupId

                    // Each field is sent only when it is non-empty, and its "has" flag is set
                    // alongside it. For example, introduction "hi" with notification "" flags only
                    // the introduction and makes one setGroupInfo call; if both are empty, no
                    // update is sent.
                    if (introduction.isNotEmpty()) {
                        updateParams.setHasIntroduction(true)
                        updateParams.setIntroduction(introduction)
                    }
                    if (notification.isNotEmpty()) {
                        updateParams.setHasNotification(true)
                        updateParams.setNotification(notification)
                    }

                    if (introduction.isNotEmpty() || notification.isNotEmpty()) {
                        V2TIMManager.getGroupManager().setGroupInfo(
                            updateParams,
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    if (ModuleBuildConfig.DEBUG) {
                                        Logger.i("ImGroupManager", "群组信息更新成功")
                                    }
                                }

                                override fun onError(code: Int, desc: String) {
                                    Logger.e(
                                        "ImGroupManager",
                                        "更新群组信息失败: code=$code, desc=$desc"
                                    )
                                }
                            }
                        )
                    }
                    continuation.resume(groupId)
                }

                override fun onError(code: Int, desc: String) {
                    Logger.e("ImGroupManager", "创建群组失败: code=$code, desc=$desc")
                    continuation.resumeWithException(Exception("创建群组失败: $desc"))
                }
            }
        )
    }

    private fun clearGroupState(groupId: String) {
        // Removes the stored entry for "group_<id>". Callers such as QuitGroupCallback write a new
        // state right after.
        ShareService.removeGroupState("group_$groupId")

        if (ModuleBuildConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组状态已清除: $groupId (将在用户重新进入时重新获取)")
        }
    }

    private fun refreshUserGroups() {
        // The list returned by fetchJoinedGroups is dropped, and nothing keeps the Job in the new
        // IO scope.
        CoroutineScope(Dispatchers.IO).launch {

            fetchJoinedGroups()
        }
    }

    suspend fun forceRefreshUserGroups(): List<V2TIMGroupInfo> {
        // Returns a fresh list without writing it to groupList; reloadGroupList is the call that
        // updates the flow.
        return refreshUserGroupList()
    }

    private fun removeGroup(
        groupId: String,
        groups: Async<List<V2TIMGroupInfo>>
    ): MutableList<V2TIMGroupInfo> {
        // Works on a copy of the payload, or on an empty list when there is none, so the Async
        // passed in is not changed.
        val groupList = groups.invoke()?.toMutableList() ?: mutableListOf()
        // 从本地群组列表中移除已退出的群组
        groupList.removeIf { it.groupID == groupId }
        return groupList
    }

    suspend fun quitGroup(groupId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager().quitGroup(
                groupId,
                QuitGroupCallback(groupId, continuation)
            )
        }
    }

    suspend fun fetchGroupsInfo(groupIdList: List<String>): List<V2TIMGroupInfo> {
        // An empty request returns at once and no SDK call is made.
        if (groupIdList.isEmpty()) {
            return emptyList()
        }

        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager().getGroupsInfo(
                groupIdList,
                object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                    override fun onSuccess(groupResultList: List<V2TIMGroupInfo>) {
                        if (ModuleBuildConfig.DEBUG) {
                            Logger.d("ImGroupManager", "获取群组信息成功: 数量=${groupResultList.size}")
                        }
                        continuation.resume(groupResultList)
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.e("ImGroupManager", "获取群组信息失败: code=$code, desc=$desc")
                        // Any SDK error becomes an exception carrying desc. There is no partial
                        // result.
                        continuation.resumeWith(
                            Result.failure(
                                Exception("获取群组信息失败: $desc")
                            )
                        )
                    }
                }
            )
        }
    }

    suspend fun setGroupNotification(
        groupId: String,
        notification: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupId

        // The flag is set before the value so the SDK sends the notification field. An error makes
        // UpdateGroupNotificationCallback throw.
        groupInfo.setHasNotification(true)
        groupInfo.setNotification(notification)

        V2TIMManager.getGroupManager().setGroupInfo(
            groupInfo,
            UpdateGroupNotificationCallback(groupId, notification, continuation)
        )
    }

    /**
     * The flag picks both the receive option and the callback. true stores the DND flag in
     * ShareService and resumes false on error, matching muteGroup; false uses CancelDndCallback,
     * matching unmuteGroup.
     */
    suspend fun setGroupMessageDoNotDisturb(
        groupId: String,
        doNotDisturb: Boolean
    ): Boolean = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(
            groupId,
            if (doNotDisturb) V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE else V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
            if (doNotDisturb) SetDoNotDisturbCallback(continuation, groupId) else CancelDndCallback(continuation, groupId)
        )
    }

    suspend fun setGroupName(
        groupId: String,
        newGroupName: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupId
        // Only the name is set on this otherwise empty info object. An SDK error is thrown by
        // UpdateGroupInfoCallback.
        groupInfo.setGroupName(newGroupName)

        V2TIMManager.getGroupManager().setGroupInfo(
            groupInfo,
            UpdateGroupInfoCallback(groupId, newGroupName, continuation)
        )
    }

    suspend fun searchGroupMessages(
        groupId: String,
        keyword: String,
        count: Int = 20,
        pageIndex: Int = 0
    ): V2TIMMessageSearchResult? = suspendCancellableCoroutine { continuation ->
        val searchParam = V2TIMMessageSearchParam()

        // 设置会话ID
        val conversationId = if (groupId.startsWith("group_")) {
            // Accepts both forms of the ID: "abc" and "group_abc" both give the conversation ID
            // "group_abc" and the group filter ["abc"].
            groupId
        } else {
            "group_$groupId"
        }
        searchParam.conversationID = conversationId

        // 设置群组成员筛选（可选）
        searchParam.groupIDList = ArrayList()
        searchParam.groupIDList.add(conversationId.removePrefix("group_")) // 只传群组ID，不带前缀

        // 设置关键词列表
        val keywords = keyword.split(" ")
            .filter { it.isNotBlank() }
        searchParam.keywordList = keywords

        // 设置搜索条件
        searchParam.isSearchCloud = true

        // 设置分页参数
        searchParam.pageIndex = pageIndex

        // 设置每页数量
        searchParam.pageSize = count

        // 调用 SDK 搜索消息
        V2TIMManager.getMessageManager().searchMessages(
            searchParam,
            SearchGroupMessagesCallback(continuation)
        )
    }

    suspend fun sendGroupDismissedMessage(groupId: String) {
        try {
            // The conversation ID and ConversationInfo are built here, but sendChatCell receives
            // only the cell and groupId.
            val conversationID = "group_$groupId"
            val groupInfo = ConversationInfo(conversationID, ConversationType.GROUP, groupId = groupId)

            val customCell = LAChatGroupDismissedCell()

            IMMessageManager.sendChatCell(customCell, groupId, null)
            Log.i("ImGroupManager", "群聊被解散消息发送成功: $groupId")

        } catch (e: Exception) {
            // Every exception is logged and swallowed, so callers such as refreshGroupInfo never
            // see a failed send.
            Log.e("ImGroupManager", "发送群聊被解散消息失败: ${e.message}")
        }
    }

    suspend fun setGroupMemberNameCard(
        groupId: String,
        userId: String,
        cardName: String
    ): Unit = suspendCancellableCoroutine { continuation ->
        val memberInfo = V2TIMGroupMemberFullInfo()
        memberInfo.userID = userId
        memberInfo.setNameCard(cardName)
        // The same text becomes both the name card and the nick name. An SDK error is thrown by
        // UpdateGroupMemberCallback.
        memberInfo.setNickName(cardName)

        val memberInfoList = listOf(memberInfo)

        V2TIMManager.getGroupManager().setGroupMemberInfo(
            groupId,
            memberInfoList[0],
            UpdateGroupMemberCallback(groupId, userId, cardName, continuation)
        )
    }

    /**
     * A null from the SDK, for example after an error, becomes an empty list.
     */
    private suspend fun refreshUserGroupList(): List<V2TIMGroupInfo> = fetchJoinedGroups() ?: ArrayList()

    fun getUserGroupsAsync(): CompletableDeferred<List<V2TIMGroupInfo>> {
        // Creates one deferred on first use and returns that same instance on every later call.
        if (userGroupsCallback == null) {
            userGroupsCallback = CompletableDeferred()
        }
        return userGroupsCallback!!
    }

    /**
     * Events whose required arguments are null are ignored completely: nothing is logged, no
     * listener is called and no list reload starts. Each handler runs on whatever thread the SDK
     * uses for its callbacks.
     */
    class GroupSdkListener : V2TIMGroupListener() {
        override fun onGroupCreated(groupId: String?) {
            groupId?.let { id ->
                Log.i("ImGroupManager", "群组创建成功: $id")

                listeners.forEach { listener ->
                    listener.onGroupCreated(id)
                }

                // Listeners are notified before the reload starts, so they may still see the old
                // groupList.
                ImGroupManager.refreshLoginGroups()
            }
        }

        override fun onGroupDismissed(groupId: String?, opUser: V2TIMGroupMemberInfo?) {
            groupId?.let { id ->
                Log.i("ImGroupManager", "群组被解散: $id")

                // Clears the stored state, then marks the group IS_KICKED_OFF. The group list is
                // not reloaded here.
                ImGroupManager.clearGroupState(id)

                ImGroupManager.markGroupDismissed(id)

                listeners.forEach { listener ->
                    listener.onGroupDismissed(id)
                }
            }
        }

        override fun onGroupInfoChanged(
            groupId: String?,
            changeInfoList: List<V2TIMGroupChangeInfo>?
        ) {
            // Both arguments must be non-null; the change list is forwarded unfiltered.
            if (groupId != null && changeInfoList != null) {
                Log.i("ImGroupManager", "群组信息变化: $groupId, 变化数: ${changeInfoList.size}")

                listeners.forEach { listener ->
                    listener.onGroupInfoChanged(groupId, changeInfoList)
                }
            }
        }

        override fun onGroupRecycled(groupId: String?, opUser: V2TIMGroupMemberInfo?) {
            groupId?.let { id ->
                Log.i("ImGroupManager", "群组被回收: $id")

                // Unlike a dismissal, only the stored state is cleared; no new state is written.
                ImGroupManager.clearGroupState(id)

                listeners.forEach { listener ->
                    listener.onGroupRecycled(id)
                }
            }
        }

        override fun onMemberEnter(groupId: String?, memberList: List<V2TIMGroupMemberInfo>?) {
            if (groupId != null && memberList != null) {
                Log.i(
                    "ImGroupManager",
                    "成员加入群组: $groupId, 成员数: ${memberList.size}"
                )

                listeners.forEach { listener ->
                    listener.onMemberJoined(groupId, memberList)
                }

                // 检查是否是当前用户加入了群组
                val currentUserId = V2TIMManager.getInstance().loginUser
                // A reload starts only when the IM login user is among the joined members. If
                // another user joins, groupList stays as it is.
                if (currentUserId != null && memberList.any { it.userID == currentUserId }) {

                    ImGroupManager.refreshLoginGroups()
                }
            }
        }

        override fun onMemberInfoChanged(
            groupId: String?,
            changeInfoList: List<V2TIMGroupMemberChangeInfo>?
        ) {
            if (groupId != null && changeInfoList != null) {
                Log.i(
                    "ImGroupManager",
                    "群组成员信息变化: $groupId, 变化数: ${changeInfoList.size}"
                )

                listeners.forEach { listener ->
                    listener.onMemberInfoChanged(groupId, changeInfoList)
                }
            }
        }

        override fun onMemberInvited(
            groupId: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: List<V2TIMGroupMemberInfo>?
        ) {
            // An invitation without opUser is dropped. The reload starts before listeners are
            // notified, and it runs even when the login user is not in memberList.
            if (groupId != null && opUser != null && memberList != null) {
                Log.i(
                    "ImGroupManager",
                    "成员被邀请加入群组: $groupId, 邀请者: ${opUser.userID}, 成员数: ${memberList.size}"
                )

                // 刷新当前用户的群组列表
                ImGroupManager.refreshLoginGroups()

                listeners.forEach { listener ->
                    listener.onMemberInvited(groupId, opUser, memberList)
                }
            }
        }

        override fun onMemberKicked(
            groupId: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: List<V2TIMGroupMemberInfo>?
        ) {
            // Only forwards the event. Even when the login user is kicked, no ShareService state
            // is written and no reload starts here.
            if (groupId != null && opUser != null && memberList != null) {
                Log.i(
                    "ImGroupManager",
                    "成员被踢出群组: $groupId, 操作者: ${opUser.userID}, 成员数: ${memberList.size}"
                )

                listeners.forEach { listener ->
                    listener.onMemberKicked(groupId, opUser, memberList)
                }
            }
        }

        override fun onMemberLeave(groupId: String?, member: V2TIMGroupMemberInfo?) {
            if (groupId != null && member != null) {
                Log.i(
                    "ImGroupManager",
                    "成员离开群组: $groupId, 成员: ${member.userID}"
                )

                // Listeners hear about the exit first. When the member is the login user, the
                // group is then marked NOT_GROUP_MEMBER and the list is reloaded.
                listeners.forEach { listener ->
                    listener.onMemberExited(groupId, member)
                }

                // 更新群组状态为非成员
                if (member.userID == V2TIMManager.getInstance().loginUser) ImGroupManager.markNotGroupMember(groupId)

                // 检查是否是当前用户离开了群组，如果是则刷新当前用户群组列表
                val currentUserId = V2TIMManager.getInstance().loginUser
                if (currentUserId != null && member.userID == currentUserId) {

                    ImGroupManager.refreshLoginGroups()
                }
            }
        }
    }

    /**
     * Resumes true on success. An error becomes an exception, so callers never see false.
     */
    class UpdateGroupNotificationCallback(
        private val groupId: String,
        private val notification: String,

        private val continuation: CancellableContinuation<Boolean>
    ) : V2TIMCallback {
        override fun onSuccess() {
            Logger.debugTagged(
                "ImGroupManager",
                "Update group notification success: groupId=$groupId, notification=$notification"
            )
            continuation.resume(true)
        }

        override fun onError(code: Int, desc: String?) {
            Logger.errorTagged("ImGroupManager", "Update group notification fail: code=$code, desc=$desc")
            continuation.resumeWithException(Exception("Update group notification fail: $desc"))
        }
    }

    /**
     * Success also writes true to ShareService under "group_<groupId>". An error resumes false
     * instead of throwing.
     */
    class SetDoNotDisturbCallback(
        private val continuation: CancellableContinuation<Boolean>,

        private val groupId: String
    ) : V2TIMCallback {
        override fun onSuccess() {
            Log.d("ImGroupManager", "setGroupMessageDoNotDisturb onSuccess ")

            ShareService.putBoolean(key = "group_$groupId", true)

            continuation.resume(true)
        }

        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "setGroupMessageDoNotDistur onError $code $desc")
            continuation.resume(false)
        }
    }

    /**
     * groupName is used only in the success log. Failure becomes an exception.
     */
    class UpdateGroupInfoCallback(
        private val groupId: String,
        private val groupName: String,

        private val continuation: CancellableContinuation<Boolean>
    ) : V2TIMCallback {
        override fun onSuccess() {
            Log.d(
                "ImGroupManager",
                "Update group info success: groupId=${groupId}, groupName=${groupName}"
            )
            continuation.resume(true)
        }

        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "Update group info fail: code=${code}, desc=${desc}")
            continuation.resumeWithException(Exception("更新群聊信息失败: $desc"))
        }
    }

    /**
     * A successful search resumes with the SDK result, which may itself be null, and an error
     * resumes null. Callers therefore cannot tell a failure from a null result.
     */
    class SearchGroupMessagesCallback(
        private val continuation: CancellableContinuation<V2TIMMessageSearchResult?>
    ) : V2TIMValueCallback<V2TIMMessageSearchResult> {

        override fun onSuccess(searchResult: V2TIMMessageSearchResult?) {
            // 打印日志方便调试
            Log.d(
                "ImGroupManager",
                "searchGroupCloudMessages onSuccess, found ${searchResult?.messageSearchResultItems?.size ?: 0} messages"
            )
            continuation.resume(searchResult) // 返回包含分页结果的对象
        }

        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "searchGroupCloudMessages onError $code $desc")
            continuation.resume(null) // 出错时返回 null
        }
    }

    /**
     * nickName appears only in the log. Errors become exceptions and success resumes with Unit.
     */
    class UpdateGroupMemberCallback(
        private val groupId: String,
        private val userId: String,
        private val nickName: String,
        private val continuation: CancellableContinuation<Unit>
    ) : V2TIMCallback {

        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "修改群成员信息失败: code=$code, desc=$desc")
            continuation.resumeWithException(Exception("修改群成员信息失败: $desc"))
        }

        override fun onSuccess() {
            Log.i("ImGroupManager", "修改群成员信息成功: groupID=$groupId, userID=$userId, nickName=$nickName")
            continuation.resume(Unit)
        }
    }

    class QuitGroupCallback(
        private val groupId: String,
        private val continuation: CancellableContinuation<Boolean>
    ) : V2TIMCallback {
        /**
         * On success the stored state is first cleared and then set to IS_KICKED_OFF.
         * quitGroupCoroutine is started without being awaited, so the caller gets true before that
         * coroutine finishes.
         */
        override fun onSuccess() {
            Log.i("ImGroupManager", "退出群组成功: $groupId")

            ImGroupManager.clearGroupState(groupId)

            val customKey = "group_$groupId"
            ShareService.putGroupState(customKey, GroupUserState.IS_KICKED_OFF)

            CoroutineScope(Dispatchers.IO).launch {
                quitGroupCoroutine()
            }

            continuation.resume(true)
        }

        /**
         * A failed quit throws an exception carrying desc and leaves the stored group state
         * unchanged.
         */
        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "退出群组失败: code=$code, desc=$desc")
            continuation.resumeWithException(Exception("退出群组失败: $desc"))
        }
    }
}
