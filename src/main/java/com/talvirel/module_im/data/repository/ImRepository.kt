package com.talvirel.module_im.data.repository

import com.blankj.utilcode.util.GsonUtils
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.LAPushMappingResponse
import com.talvirel.module_im.model.UnreadMessageItem
import com.talvirel.module_im.model.request.AllGroupRequest
import com.talvirel.module_im.model.request.GroupDetailRequest
import com.talvirel.module_im.model.request.GroupInviteUsersRequest
import com.talvirel.module_im.model.request.GroupMemberListRequest
import com.talvirel.module_im.model.request.GroupRecommendRequest
import com.talvirel.module_im.model.request.GroupSearchRequest
import com.talvirel.module_im.model.request.GroupUpsertRequest
import com.talvirel.module_im.model.request.JoinGroupWithInviteRequest
import com.talvirel.module_im.model.request.SetC2CRemarkNameRequest
import com.talvirel.module_im.model.request.UserGroupChatRequest
import com.talvirel.module_im.model.request.UserStatusRequest
import com.talvirel.module_im.model.response.GroupListResponse
import com.talvirel.module_im.model.response.MessageResourceResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * The IM part's HTTP calls to the app server.
 */
@OptIn(ExperimentalStdlibApi::class)
object ImRepository {

    /** Each user's status by id ("normal", "Unregister", …). */
    suspend fun getUserStatus(userIds: List<String>): Map<String, String> =
        post("/message/v1/user/status", UserStatusRequest(userIds))

    /** Another user's home page, with the signed-in user's follow relation to them; null when it can't be had. */
    suspend fun getUserInfo(userId: String): UserMainDetailInfoResponse? =
        runCatching { post<UserMainDetailInfoResponse>("/app/v1/user/center/home", mapOf("userId" to userId)) }.getOrNull()

    /** Maps this device to the visitor push channel; null when the server gives none. */
    suspend fun registerPush(): LAPushMappingResponse? {
        return runCatching {
            RxHttp.postEncryptJson("/message/v1/push/mapping")
                .toAwait(RxHttpParsers.wrapResponseParser<LAPushMappingResponse>(typeOf<LAPushMappingResponse>().javaType))
                .await()
        }.getOrNull()
    }

    /** Creates a group (no [GroupUpsertRequest.groupId]) or edits one; the group's id. */
    suspend fun groupUpsert(request: GroupUpsertRequest): String = post("/message/v1/group/upsert", request)

    /** A user's groups (the signed-in user's when [queryUserId] is empty), public or private ones by [hasShow]. */
    suspend fun getUserGroupChatList(pageSize: Int, pageToken: Long?, queryUserId: String?, hasShow: Boolean): GroupListResponse =
        post("/message/v1/group/user/page", UserGroupChatRequest(pageSize, pageToken, hasShow, queryUserId?.takeIf { it.isNotEmpty() }))

    suspend fun getUserGroupPage(queryUserId: String, hasShow: Boolean, pageSize: Int, pageToken: Long?): GroupListResponse =
        post("/message/v1/group/user/page", UserGroupChatRequest(pageSize, pageToken, hasShow, queryUserId.takeIf { it.isNotEmpty() }))

    suspend fun searchGroup(keyword: String, pageSize: Int?, pageToken: Long?): GroupListResponse =
        post("/message/v1/group/search", GroupSearchRequest(keyword, pageSize, pageToken))

    /** The public groups, of one category when [categoryCode] is given. */
    suspend fun getAllGroup(categoryCode: String?, pageSize: Int, pageToken: Long?): GroupListResponse =
        post("/message/v1/group/all", AllGroupRequest(categoryCode, pageSize, pageToken))

    suspend fun getGroupDetail(groupId: String, deviceId: Boolean): GroupChatInfo =
        post("/message/v1/group/detail", GroupDetailRequest(groupId))

    suspend fun getGroupInviteUsers(request: GroupInviteUsersRequest): List<GroupMember> =
        post("/message/v1/group/invite-users", request)

    suspend fun getGroupMemberList(groupId: String, isFilterBlacklist: Boolean): List<GroupMember> =
        post("/message/v1/group/members", GroupMemberListRequest(groupId, isFilterBlacklist))

    /** Public groups that [lookUserId] has not joined. */
    suspend fun getGroupChatList(lookUserId: Long): List<GroupChatInfo> =
        post("/message/v1/group/recommend", GroupRecommendRequest(lookUserId))

    suspend fun joinGroupWithInvite(request: JoinGroupWithInviteRequest): Boolean =
        post("/message/v1/group/join-invite", request)

    /** The signed-in user's remark name for another user. */
    suspend fun setRemarkName(request: SetC2CRemarkNameRequest): Boolean = post("/message/v1/session/update/remark", request)

    /** New URLs for the given messages' expired images or voice. */
    suspend fun getMessageResources(msgIds: List<String>): List<MessageResourceResponse> =
        post("/message/v1/message/resources", mapOf("msgIds" to msgIds))

    /** The signed-in user's unread likes, new followers and comments, one item a category. */
    suspend fun getUnreadMessageList(): List<UnreadMessageItem> = post("/message/v1/unread/list", emptyMap<String, Any>())

    private suspend inline fun <reified T> post(path: String, body: Any): T {
        return RxHttp.postEncryptJson(path)
            .addAll(GsonUtils.toJson(body))
            .toAwait(RxHttpParsers.wrapResponseParser<T>(typeOf<T>().javaType))
            .await()
    }
}
