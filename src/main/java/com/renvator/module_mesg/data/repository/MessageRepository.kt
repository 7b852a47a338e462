/*
 * A singleton of suspend calls for the message module, most of which post an encrypted JSON body,
 * unwrap the response envelope into the given type and await the result. The target Java type for
 * each parser comes from typeOf(...).javaType, which is why the object opts into
 * ExperimentalStdlibApi. Network and parse failures from these calls reach the caller. The
 * exception is getRecentConversations, which makes no HTTP call. It reads the current value of
 * ConversationRepository's conversation flow and falls back to an empty list on any state other
 * than Success, or on an exception.
 */
package com.renvator.module_mesg.data.repository

import app.chat.model.ConversationType
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.ShareTargetResponse
import com.renvator.module_common.mvi.Fail
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_mesg.model.request.MessageQueryRequest
import com.renvator.module_mesg.model.request.ShareTargetRequest
import com.renvator.module_mesg.model.request.UserOnlineStatusRequest
import com.renvator.module_mesg.model.response.assistant.LAMessageData
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import com.renvator.module_mesg.model.response.comments.CommentMessagesData
import com.renvator.module_mesg.model.response.follows.NewFollowsData
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import app.util.Logger
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 消息模块仓库
 */
@OptIn(ExperimentalStdlibApi::class)
object MessageRepository {

    /**
     * 检查消息状态
     */
    suspend fun checkStatus(messageId: String): Boolean {
        // The id is sent as a single body field, and the unwrapped payload is parsed straight into
        // a Boolean.
        return RxHttp.postEncryptJson("/message/v1/check/status")
            .add("messageId", messageId)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
    }
    
    /**
     * 获取 liuda 消息列表
     */
    suspend fun getLiudaMessages(request: MessageQueryRequest): LAMessageData {
        // The request object is serialized to a JSON string and its fields are merged into the
        // encrypted body, so the server sees the request's own field names.
        return RxHttp.postEncryptJson("/message/v1/liuda/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<LAMessageData>(typeOf<LAMessageData>().javaType))
            .await()
    }
    
    /**
     * 获取认证消息列表
     */
    suspend fun getAuthMessages(request: MessageQueryRequest): LAMessageData {
        return RxHttp.postEncryptJson("/message/v1/auth/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<LAMessageData>(typeOf<LAMessageData>().javaType))
            .await()
    }
    
    /**
     * 获取评论消息列表
     */
    suspend fun getCommentMessages(request: MessageQueryRequest): CommentMessagesData {
        return RxHttp.postEncryptJson("/message/v1/comment/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<CommentMessagesData>(typeOf<CommentMessagesData>().javaType))
            .await()
    }

    /**
     * 获取评论消息条目（分页）
     */
    suspend fun getCommentMessageItems(request: MessageQueryRequest): BasePageResponse<ApiCommentMessageItem> {
        // Posts to the same endpoint as getCommentMessages but parses the payload as a generic
        // page of ApiCommentMessageItem rather than CommentMessagesData.
        return RxHttp.postEncryptJson("/message/v1/comment/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<ApiCommentMessageItem>>(
                    typeOf<BasePageResponse<ApiCommentMessageItem>>().javaType
                )
            )
            .await()
    }

    /**
     * 获取群聊分类列表
     */
    suspend fun getGroupCategories(): List<GroupCategoryItem> {
        // A plain GET with no parameters, unlike the encrypted POSTs around it.
        return RxHttp.get("/message/v1/session/category")
            .toAwait(RxHttpParsers.wrapResponseParser<List<GroupCategoryItem>>(typeOf<List<GroupCategoryItem>>().javaType))
            .await()
    }
    
    /**
     * 获取点赞消息列表
     */
    suspend fun getLikeMessages(request: MessageQueryRequest): CommentMessagesData {
        // Like messages are parsed into the same CommentMessagesData shape used for comments.
        return RxHttp.postEncryptJson("/message/v1/like/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<CommentMessagesData>(typeOf<CommentMessagesData>().javaType))
            .await()
    }
    
    /**
     * 获取关注消息列表
     */
    suspend fun getFollowMessages(request: MessageQueryRequest): NewFollowsData {
        return RxHttp.postEncryptJson("/message/v1/follow/page")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<NewFollowsData>(typeOf<NewFollowsData>().javaType))
            .await()
    }
    
    /**
     * 获取最近会话列表
     */
    suspend fun getRecentConversations(): List<ConversationInfo> {
        // Collecting and filtering run on the IO dispatcher, and the caller resumes on its own
        // context with the list.
        return withContext(Dispatchers.IO) {
            try {
                // 从ConversationRepository获取会话数据
                val conversationListFlow = ConversationRepository.conversations
                
                // 取流中的第一个值
                val result = conversationListFlow.first()
                
                // first() takes whatever state the flow holds now and does not wait, so the branch
                // depends on how far the repository has loaded.
                when (result) {
                    is Success -> {
                        // A Success carrying null is treated as no conversations.
                        val allConversations = result.invoke() ?: emptyList()
                        
                        // 过滤可见的会话
                        allConversations
                            .filter { conversation ->
                                when (conversation.type) {
                                    // Only one-to-one chats not on the blacklist and all group
                                    // chats are kept, and every other type is dropped. For
                                    // example, [C2C blacklisted, GROUP, C2C] yields [GROUP, C2C].
                                    ConversationType.C2C -> !conversation.isInBlackList()
                                    ConversationType.GROUP -> true
                                    else -> false
                                }
                            }
                    }
                    is Loading -> {
                        // A load still in progress yields an empty list instead of waiting for a
                        // later Success.
                        emptyList()
                    }
                    is Fail -> {
                        Logger.errorTagged("MessageRepository", "获取会话列表失败: ${result.error.message}")
                        emptyList()
                    }
                    else -> {
                        Logger.debugTagged("MessageRepository", "会话列表未初始化")
                        emptyList()
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading or filtering is logged and turned into an empty
                // list, so callers cannot tell it apart from having no conversations.
                Logger.errorTagged("MessageRepository", "获取最近会话列表异常: ${e.message}")
                emptyList()
            }
        }
    }

    
    /**
     * 获取分享目标列表
     */
    suspend fun getShareTargets(
        keyword: String = "", 
        type: String? = null
    ): ShareTargetResponse {
        // The keyword and the optional type are wrapped into a request object and serialized like
        // the other paged queries.
        val request = ShareTargetRequest(keyword, type)
        return RxHttp.postEncryptJson("/message/v1/session/share/target")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<ShareTargetResponse>(typeOf<ShareTargetResponse>().javaType))
            .await()
    }
    
    /**
     * 更新群昵称
     */
    suspend fun updateGroupNickname(
        groupId: String, 
        groupNickname: String
    ): Any {
        // The response payload is not interpreted and is returned as an untyped value.
        return RxHttp.postEncryptJson("/message/v1/session/update/group-nickname")
            .add("groupId", groupId)
            .add("groupNickname", groupNickname)
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))
            .await()
    }
    
    /**
     * 获取多个用户的在线状态
     */
    suspend fun queryUserStatus(
        userIds: List<String>, 
        hasQueryBlack: Boolean = false
    ): Map<String, String> {
        // The result maps each user id to a status string as returned by the server, and
        // hasQueryBlack is passed through in the request body.
        val request = UserOnlineStatusRequest(userIds, hasQueryBlack)
        return RxHttp.postEncryptJson("/message/v1/user/status")
            .addAll(GsonUtils.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser<Map<String, String>>(typeOf<Map<String, String>>().javaType))
            .await()
    }
}
