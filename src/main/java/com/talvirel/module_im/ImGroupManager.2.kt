package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import app.view.ext.hasText
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.request.GroupInviteUsersRequest
import com.talvirel.module_im.model.request.GroupUpsertRequest
import com.talvirel.module_im.model.response.GroupListResponse
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_common.mvi.change
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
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
     * Used only in isAlreadyMemberError, which also requires the message text to match, so this
     * code alone never counts as "already a member".
     */
    private const val alreadyMemberErrorCode = 10013
    /**
     * Copy-on-write, so callers can add or remove listeners while the list is being iterated.
     */
    private val listeners = CopyOnWriteArrayList<GroupEventListener>()
    private val groupInfoCache = ConcurrentHashMap<String, V2TIMGroupInfo>()

    // ============================================================
    // 响应式状态
    // ============================================================
    private val _groupList = MutableStateFlow<Async<List<V2TIMGroupInfo>>>(Uninitialized)
    val groupList: StateFlow<Async<List<V2TIMGroupInfo>>> = _groupList.asStateFlow()
    
    /**
     * Runs once, on first access to this object. The SDK listener is added only here, so it is
     * registered once per process. The list loads only if a user is already logged in at that
     * moment.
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
        name: String,
        intro: String,
        avatarUrl: String,
        notice: String? = null,
        needVerify: Boolean? = null,
        deviceId: String? = null
    ): String {
        val req = GroupUpsertRequest(
            groupId = groupId,
            name = name,
            intro = intro,
            avatarUrl = avatarUrl,
            notice = notice,
            needVerify = needVerify,
            deviceId = deviceId
        )
        return upsertGroup(req)
    }

    /**
     * 邀请用户加入群组
     */
    suspend fun inviteUsers(groupId: String, userIds: List<String>) {
        // Suspends until InviteMembersCallback resumes it with the invite result.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager()
                .inviteUserToGroup(groupId, userIds, InviteMembersCallback(groupId, userIds, cont))
        }
    }

    /**
     * 判断是否是“已经是群成员”错误
     */
    private fun isAlreadyMemberError(code: Int, message: String?): Boolean {
        if (code != alreadyMemberErrorCode) return false
        // A null message becomes empty text, so a matching code with no message still returns
        // false.
        val text = message ?: ""
        return text.contains("already group member", ignoreCase = true)
    }

    /**
     * 判断错误码是否为 10007 或 10010
     */
    private fun isGroupAccessError(code: Int): Boolean {
        return code == 10007 || code == 10010
    }

    private fun onGroupEvent(groupId: String) {
    }

    private suspend fun getLastMessage(conversationInfo: ConversationInfo): ChatMessage? {
        return try {
            // Asks for a single message with no anchor. Any failure is logged and returns null, so
            // callers cannot tell a failure from an empty conversation.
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
        limit: Int,
        lastSeq: Long?,
        keyword: String?,
        searchMine: Boolean
    ): GroupListResponse {
        return ImRepository.getUserGroupChatList(limit,lastSeq,keyword,searchMine)
    }

    fun findGroupInfo(groupId: String?): V2TIMGroupInfo? {
        if (groupId.isNullOrEmpty()) return null
        // Searches only the locally loaded list and makes no server call, so this returns null
        // until the list has loaded.
        return groupList.value()?.firstOrNull { it.groupID == groupId }
    }

    /**
     * 获取已加入的群组列表
     */
    suspend fun fetchJoinedGroups(): List<V2TIMGroupInfo> {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getJoinedGroupList(JoinedGroupListCallback(cont))
        }
    }
    /**
     * Delegates to the repository. The page size defaults to 20, and a null cursor requests the
     * first page.
     */
    suspend fun fetchGroups(
        url: String,searchMine: Boolean, limit: Int = 20, cursor: Long? = null
    ): GroupListResponse {
        return ImRepository.getUserGroupPage(url,searchMine, limit, cursor)
    }

    /**
     * 当前群组列表中是否包含该群组
     */
    fun isGroupMember(groupId: String): Boolean {
        // Reflects the local list only, which can be stale. isUserInGroup asks the server instead.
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
        // Throws instead of returning false, so callers must handle the not-logged-in case
        // separately from non-membership.
        if (loginUserName.isNullOrEmpty()) {
            throw IllegalStateException("用户未登录")
        }
        val result = fetchGroupMembers(groupID)
        return result.first.any { it.userID == loginUserName }
    }


        /**
     * 通过群ID加入IM群组
     * @param groupID 群组ID
     * @param message 附加信息，可选
     * @param callback 操作结果回调
     */
    fun joinGroup2(
        groupID: String,
        message:String?,
        callback: GroupActionCallback?
    ) {
        Log.i(logTag, "joinGrou: $groupID")
        // With a message, the join runs as a coroutine in the IM scope. Without one, the SDK joins
        // directly with an empty message. Either way this returns at once, and the result arrives
        // only through the callback.
        if (message.hasText()) {
            val scope = ImScopeHolder.getScope()
            scope.launch {
                JoinGroupWithInviteCoroutine(message, groupID, callback)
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
                // Items that do not split into exactly two parts (no "=", or a value containing
                // "=") all map to the empty key. With a repeated key, associate keeps the last
                // value.
                if (pair.size == 2) pair[0] to pair[1] else "" to ""
            }
               parsedParams["group_id"]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null when the answer cannot be determined (blank group id or no logged-in user).
     * This is different from false.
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

    suspend fun quitGroup2(groupId: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getInstance().quitGroup(groupId, QuitGroupCallback(groupId, cont))
        }
    }

    /**
     * 用户已登录时刷新群组列表
     */
    fun refreshLoginGroups() {
        // Login is checked through UserManager here, whereas the membership checks use the SDK's
        // loginUser.
        val userID = UserManager.getCurrentUserId()
        if (!userID.isNullOrEmpty()) {
            loadGroupList()
        }
    }
    /**
     * 从IM服务器加载群组列表
     */
    private fun loadGroupList() {
        val currentState = _groupList.value
        // Skips the request while a load is in progress, so repeated calls do not start
        // overlapping refreshes. Any other state, including Uninitialized after resetGroupState,
        // starts a new load.
        if (currentState is Loading) return
        
        _groupList.change {
            RefreshUserGroupListSuspend(groupLastSeq = null)
        }
    }
    /**
     * 注册IM群组事件监听器
     */
    private fun registerGroupListener() {
        V2TIMManager.getInstance().addGroupListener(GroupSdkListener())
    }

    /**
     * 本地移除群组
     */
    private fun removeGroupLocally(groupId: String) {
        // Removes the cached info first, so lookups in the cache miss the group even before the
        // list update finishes.
        groupInfoCache.remove(groupId)
        _groupList.change {
            RemoveGroupSuspend(groupId)
        }
    }

    fun removeListener(listener: GroupEventListener) {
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
    ): V2TIMMessageSearchResult {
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
        // Each call creates a new IO scope that is not tied to any lifecycle, so the launched work
        // is not cancelled with its caller.
        CoroutineScope(Dispatchers.IO).launch {
            SendGroupDismissedMessageSuspend(groupId)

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
     * Keeps receiving the group's messages but without notification; unmuteGroup restores normal
     * receiving.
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
        // Avoids registering the same listener twice, so each listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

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

    suspend fun unmuteGroup(groupId: String): Boolean {
        return  suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(
                groupId,
                V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
                CancelDndCallback(cont, groupId)
            )
        }

    }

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
        Log.i(logTag,"清理群组状态")
        groupInfoCache.clear()
        // Back to Uninitialized rather than Loading, so the next refreshLoginGroups can load
        // again.
        _groupList.value = Uninitialized
        Log.i(logTag,"群组状态清理完成")
    }

    /**
     * 转换为群成员信息
     */
    private fun toGroupMemberInfo(info: V2TIMGroupMemberFullInfo): GroupMemberInfo {
        // Null strings become empty so consumers of GroupMemberInfo never see null for name, card
        // or avatar.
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
         return GroupChatInfo(
            groupId = info.groupID,
            groupName =  info.groupName,
            avatarUrl = info.faceUrl,
            intro = info.introduction,
            notice = info.notification,
            memberCount = info.memberCount,
            ownerId = info.owner,
            version = info.createTime.toString()
        )
    }

    suspend fun dismissGroup2(groupId: String): Boolean {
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
        // Suspends until the callback resumes with the member page and the Boolean it reports.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getGroupMemberList(
                groupId,
                0,
                offset,
                GroupMemberListCallback(groupId, cont)
            )
        }
    }
    fun requestGroupMembers(groupID: String, groupName: String) {
        // Fire-and-forget: results go only to GroupMembersLogCallback, and nothing is returned to
        // the caller.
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
}
