package com.talvirel.module_im

import android.util.Log
import app.chat.model.ConversationType
import app.util.Logger
import com.talvirel.module_im.message.LAChatGroupDismissedCell
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupUserState
import com.renvator.module_common.mvi.Async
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
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the IM SDK group calls as suspend functions and keeps per-group state in ShareService
 * under "group_<id>".
 */
object ImGroupManager {

    /**
     * One instance, so destroy removes exactly what initialize added.
     */
    private val eventListener: ImGroupManager.GroupEventListener =
        ImGroupManager.GroupEventListener()

    private var userGroupsCallback: CompletableDeferred<List<V2TIMGroupInfo>>? = null

    // Listeners notified of group events
    private val listeners = CopyOnWriteArrayList<GroupChangeListener>()

    private fun markNotGroupMember(userId: String) {
        ShareService.putGroupState("group_$userId", GroupUserState.NOT_GROUP_MEMBER)

        if (com.renvator.module_common.BuildConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组状态已更新: $userId -> NOT_GROUP_MEMBER (群组列表稍后异步刷新)")
        }
    }

    /**
     * A dismissal is stored as IS_KICKED_OFF, the same state QuitGroupCallback writes, so readers
     * treat both alike.
     */
    private fun markGroupDismissed(groupId: String) {
        ShareService.putGroupState("group_$groupId", GroupUserState.IS_KICKED_OFF)

        if (com.renvator.module_common.BuildConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组被解散，状态已更新: $groupId -> IS_KICKED_OFF (群组列表稍后异步刷新)")
        }
    }

    /**
     * Pair with destroy. Calling it twice hands the same listener to IMSdkManager again.
     */
    fun initialize() {
        val sdkManager = IMSdkManager

        sdkManager.addGroupListener(eventListener)
        if (com.renvator.module_common.BuildConfig.DEBUG) {
            Logger.i("ImGroupManager", "群监听器已注册到SDK管理器")
        }
    }

    fun destroy() {
        val sdkManager = IMSdkManager

        sdkManager.removeGroupListener(eventListener)
        if (com.renvator.module_common.BuildConfig.DEBUG) {
            Logger.i("ImGroupManager", "群监听器已从SDK管理器注销")
        }
    }

    /**
     * Creates a group and returns its ID, or throws with the SDK description. If the caller is
     * cancelled, the SDK request still runs and the late resume is ignored.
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
                    if (com.renvator.module_common.BuildConfig.DEBUG) {
                        Logger.i("ImGroupManager", "群组创建成功: $groupId")
                    }

                    // Fire-and-forget; it does not delay the resume below.
                    refreshUserGroups()

                    val updateParams = V2TIMGroupInfo()
                    updateParams.groupID = groupId

                    // The setHas flags mark which fields setGroupInfo changes. An empty string
                    // sends nothing and leaves that field untouched.
                    if (introduction.isNotEmpty()) {
                        updateParams.setHasIntroduction(true)
                        updateParams.setIntroduction(introduction)
                    }
                    if (notification.isNotEmpty()) {
                        updateParams.setHasNotification(true)
                        updateParams.setNotification(notification)
                    }

                    // No second request when neither text was given.
                    if (introduction.isNotEmpty() || notification.isNotEmpty()) {
                        V2TIMManager.getGroupManager().setGroupInfo(
                            updateParams,
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    if (com.renvator.module_common.BuildConfig.DEBUG) {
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
                    // Resumes right after setGroupInfo is issued. The caller gets the ID before
                    // the introduction or notification is applied, and a failure there is only
                    // logged.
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
        ShareService.removeGroupState("group_$groupId")

        if (VersionConfig.DEBUG) {
            Logger.d("ImGroupManager", "群组状态已清除: $groupId (将在用户重新进入时重新获取)")
        }
    }

    /**
     * The refresh is only launched here. The clearing below runs at once and does not wait for the
     * fetched list.
     */
    fun refreshLoginGroups() {

        refreshUserGroups()

        ShareService.clearAllGroupStates()
    }

    private fun refreshUserGroups() {
        // A new scope per call. Nothing keeps the job, so it can't be cancelled or awaited.
        CoroutineScope(Dispatchers.IO).launch {

            fetchJoinedGroups()
        }
    }

    suspend fun forceRefreshUserGroups(): List<V2TIMGroupInfo> {
        return refreshUserGroupList()
    }

    /**
     * Returns null on SDK error instead of throwing. suspendCoroutine is not cancellable, so a
     * cancelled caller still waits for the SDK callback.
     */
    suspend fun fetchJoinedGroups(): List<V2TIMGroupInfo>? {
        return suspendCoroutine<List<V2TIMGroupInfo>?> { continuation ->
            V2TIMManager.getGroupManager().getJoinedGroupList(
                object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                    override fun onSuccess(groupInfoList: List<V2TIMGroupInfo>) {
                        continuation.resume(groupInfoList)
                    }

                    override fun onError(code: Int, desc: String) {
                        Logger.d("ImGroupManager", "获取群组列表失败4: code=${code}, desc=${desc}")
                        continuation.resume(null)
                    }
                }
            )
        }
    }

    /**
     * Keeps only non-empty IDs that parse as Long. "abc" and "" are dropped, and duplicates
     * collapse to one.
     */
    private fun extractUserIds(groupId: String, simpleMessages: List<LAMessageInfoModel>): Set<String> =
        simpleMessages
            .mapNotNull { messageModel ->
                messageModel.userId
                    .takeIf { it.isNotEmpty() }
                    ?.takeIf { it.toLongOrNull() != null }
            }
            .toSet()

    /**
     * Errors are only logged, so a failed cache wipe never surfaces to anyone.
     */
    private suspend fun QuitGroupCoroutine() {
        try {
            val sdkManager = IMSdkManager
            sdkManager.deleteGroupMemberInfo()

        } catch (e: Exception) {
            Logger.d("ImGroupManager", "清理群组缓存数据失败: ${e.message}")
        }
    }

    /**
     * Returns a new mutable copy with every entry for groupId removed. When groups has no value
     * yet, the result is an empty list.
     */
    private fun removeGroup(
        groupId: String,
        groups: Async<List<V2TIMGroupInfo>>
    ): MutableList<V2TIMGroupInfo> {
        val groupList = groups.invoke()?.toMutableList() ?: mutableListOf()
        // 从本地群组列表中移除已退出的群组
        groupList.removeIf { it.groupID == groupId }
        return groupList
    }

    /**
     * true on success. Failure is thrown, not returned as false.
     */
    suspend fun quitGroup(groupId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager().quitGroup(
                groupId,
                QuitGroupCallback(groupId, continuation)
            )
        }
    }

    /**
     * An empty ID list returns at once without calling the SDK. SDK errors are thrown.
     */
    suspend fun fetchGroupsInfo(groupIdList: List<String>): List<V2TIMGroupInfo> {
        if (groupIdList.isEmpty()) {
            return emptyList()
        }

        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager().getGroupsInfo(
                groupIdList,
                object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                    override fun onSuccess(groupResultList: List<V2TIMGroupInfo>) {
                        if (VersionConfig.DEBUG) {
                            Logger.d("ImGroupManager", "获取群组信息成功: 数量=${groupResultList.size}")
                        }
                        continuation.resume(groupResultList)
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.e("ImGroupManager", "获取群组信息失败: code=$code, desc=$desc")
                        // Result.failure here behaves the same as resumeWithException.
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

        groupInfo.setHasNotification(true)
        groupInfo.setNotification(notification)

        V2TIMManager.getGroupManager().setGroupInfo(
            groupInfo,
            UpdateGroupNotificationCallback(groupId, notification, continuation)
        )
    }

    /**
     * true means messages still arrive but without a notification. The result is false on SDK
     * error; it never throws.
     */
    suspend fun setGroupMessageDoNotDisturb(
        groupId: String,
        doNotDisturb: Boolean
    ): Boolean = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(
            groupId,
            if (doNotDisturb) V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE else V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
            SetDoNotDisturbCallback(continuation, groupId)
        )
    }

    suspend fun setGroupName(
        groupId: String,
        newGroupName: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupId
        groupInfo.setGroupName(newGroupName)

        V2TIMManager.getGroupManager().setGroupInfo(
            groupInfo,
            UpdateGroupInfoCallback(groupId, newGroupName, continuation)
        )
    }

    /**
     * Returns null on SDK error instead of throwing. count and pageIndex pass straight to the SDK.
     */
    suspend fun searchGroupMessages(
        groupId: String,
        keyword: String,
        count: Int = 20,
        pageIndex: Int = 0
    ): V2TIMMessageSearchResult? = suspendCancellableCoroutine { continuation ->
        val searchParam = V2TIMMessageSearchParam()

        // 设置会话ID
        val conversationId = if (groupId.startsWith("group_")) {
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
            val conversationID = "group_$groupId"
            val groupInfo = ConversationInfo(conversationID, ConversationType.GROUP, groupId = groupId)

            val customCell = LAChatGroupDismissedCell()

            IMMessageManager.sendCustomMessage(customCell, groupId)
            Log.i("ImGroupManager", "群聊被解散消息发送成功: $groupId")

        } catch (e: Exception) {
            Log.e("ImGroupManager", "发送群聊被解散消息失败: ${e.message}")
        }
    }

    /**
     * Writes cardName to both the name card and the nickname. Throws on SDK failure.
     */
    suspend fun setGroupMemberNameCard(
        groupId: String,
        userId: String,
        cardName: String
    ): Unit = suspendCancellableCoroutine { continuation ->
        val memberInfo = V2TIMGroupMemberFullInfo()
        memberInfo.userID = userId
        memberInfo.setNameCard(cardName)
        memberInfo.setNickName(cardName)

        val memberInfoList = listOf(memberInfo)

        // Only the first and only entry of the list is sent.
        V2TIMManager.getGroupManager().setGroupMemberInfo(
            groupId,
            memberInfoList[0],
            UpdateGroupMemberCallback(groupId, userId, cardName, continuation)
        )
    }

    /**
     * A failed fetch and an account with no groups both come back as an empty list.
     */
    private suspend fun refreshUserGroupList(): List<V2TIMGroupInfo> = fetchJoinedGroups() ?: ArrayList()

    /**
     * Every caller gets the same deferred, created on first use.
     */
    fun getUserGroupsAsync(): CompletableDeferred<List<V2TIMGroupInfo>> {
        if (userGroupsCallback == null) {
            userGroupsCallback = CompletableDeferred()
        }
        return userGroupsCallback!!
    }

    /**
     * Events with a null group ID or list are dropped without notifying anyone. Listeners run on
     * whatever thread the SDK calls back on.
     */
    class GroupEventListener : V2TIMGroupListener() {
        override fun onGroupCreated(groupId: String?) {
            groupId?.let { id ->
                Log.i("ImGroupManager", "群组创建成功: $id")

                listeners.forEach { listener ->
                    listener.onGroupCreated(id)
                }

                ImGroupManager.refreshLoginGroups()
            }
        }

        override fun onGroupDismissed(groupId: String?, option: V2TIMGroupMemberInfo?) {
            groupId?.let { id ->
                Log.i("ImGroupManager", "群组被解散: $id")

                // Clear first, then mark, so the state left behind is IS_KICKED_OFF. In the
                // reverse order the removal would wipe the mark.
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

                // A recycled group only has its state cleared; unlike a dismissal it is not marked
                // IS_KICKED_OFF.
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
                // Only the signed-in user's own join refreshes the group list; other members
                // joining only notify listeners.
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
            // An invite with no operator is ignored entirely. The refresh is started before
            // listeners are told.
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
            // Like onMemberInvited, a kick with no operator is skipped and listeners hear nothing.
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

                listeners.forEach { listener ->
                    listener.onMemberExited(groupId, member)
                }

                // 更新群组状态为非成员
                ImGroupManager.markNotGroupMember(member.userID)

                // 检查是否是当前用户离开了群组，如果是则刷新当前用户群组列表
                val currentUserId = V2TIMManager.getInstance().loginUser
                // Only the signed-in user leaving triggers a refresh.
                if (currentUserId != null && member.userID == currentUserId) {

                    ImGroupManager.refreshLoginGroups()
                }
            }
        }
    }

    /**
     * Resumes true or throws; it never resumes false, so setGroupNotification's Boolean is always
     * true when it returns.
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
     * Reports failure as false rather than an exception, unlike the other update callbacks here.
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
     * Same contract as UpdateGroupNotificationCallback: true on success, exception on failure.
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
     * Resumes Unit or throws. The IDs and name are used only in the success log.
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
        override fun onSuccess() {
            Log.i("ImGroupManager", "退出群组成功: $groupId")

            // Same clear-then-put order as in onGroupDismissed, so a group the user quit ends in
            // IS_KICKED_OFF, not with no state at all.
            ImGroupManager.clearGroupState(groupId)

            val customKey = "group_$groupId"
            ShareService.putGroupState(customKey, GroupUserState.IS_KICKED_OFF)

            // The cache cleanup runs in its own coroutine and is not awaited, so quitGroup can
            // return true before deleteGroupMemberInfo has run.
            CoroutineScope(Dispatchers.IO).launch {
                ImGroupManager.QuitGroupCoroutine()
            }

            continuation.resume(true)
        }

        override fun onError(code: Int, desc: String?) {
            Log.e("ImGroupManager", "退出群组失败: code=$code, desc=$desc")
            continuation.resumeWithException(Exception("退出群组失败: $desc"))
        }
    }
}
