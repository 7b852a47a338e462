/*
 * Builds one network request per content endpoint, covering posts, comments, topics, votes,
 * profile lists and counts, and returns each as an RxHttp Await that yields a typed result. Every
 * function starts a request with RxHttp.postEncryptJson, except fetchTopicInfo, which uses
 * RxHttp.get. Each then adds single fields or a params object serialized by GsonParamUtil.toJson
 * and parses the reply with RxHttpParsers.wrapResponseParser. Several functions pick the path from
 * a boolean flag or from UserManager.hasUser(), which chooses between a member path and a visitor
 * path. The object keeps no state of its own, and calls can be made in any order.
 */
package post.repository

import com.talvirel.module_core.post.data.response.CoreFollowItemBasePageResponse
import com.talvirel.module_core.post.data.response.CoreItemBasePageResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.CorePostPublishRequestParams
import com.talvirel.module_core.post.data.response.ItemBrowseDurationResp
import com.talvirel.module_core.post.data.response.UserCountRes
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import com.talvirel.module_core.post.data.response.common.CoreCommonBasePageResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.response.common.CorePublishCommentResultResponse
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.data.response.CoreItemTopicReq
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.module_common.data.response.BasePageExtraListUiState
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import app.event.EventBus
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * ExperimentalStdlibApi is opted into for KType.javaType. Each call uses typeOf<T>().javaType so
 * the parser receives the full generic type, such as BasePageResponse<TopicInfoResponse>, which a
 * plain class reference would lose to erasure.
 */
@OptIn(ExperimentalStdlibApi::class)
object CorePostRepository {

    /**
     * The reply is parsed as Any, so callers get only success or failure and no usable payload.
     */
    fun fetchTopItem(itemId: String?) = RxHttp.postEncryptJson("/content/v1/item/top")
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * isMe selects the path: true sends the request to /content/v1/users/me, and false sends it to
     * /content/v1/users with the same serialized params.
     */
    fun fetchUserTopics(params: UserPostRequestParam, isMe:Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v1/users/me" else "/content/v1/users")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageResponse<TopicInfoResponse>>(typeOf<BasePageResponse<TopicInfoResponse>>().javaType))

    /**
     * With isMe true this calls /item/user; otherwise it calls /item/user/actions. Both replies
     * are parsed into a BasePageExtraListUiState of CorePostItemResponse.
     */
    fun fetchUserItems(params: UserPostRequestParam, isMe: Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v1/item/user" else "/content/v1/item/user/actions")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<CorePostItemResponse>>(typeOf<BasePageExtraListUiState<CorePostItemResponse>>().javaType))


    /**
     * 获取个人中心帖子数据
     */
    fun fetchUserPosts(params: UserPostRequestParam, isMe: Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v1/users/me" else "/content/v1/users")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<CorePostItemResponse>>(typeOf<BasePageExtraListUiState<CorePostItemResponse>>().javaType))


    /**
     * 获取个人中心关注人数
     */
    fun fetchUserCounts(params: UserPostRequestParam, isMe: Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v2/users/me/count" else "/content/v2/users/count")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<List<UserCountRes>>(typeOf<List<UserCountRes>>().javaType))

    /**
     * 获取个人中心帖子列表
     */
    fun fetchItemActionRecords(itemId: String?, userId: String?, actionType: String? = null, pageToken: String? = null) = RxHttp.postEncryptJson("/content/v1/item/action/record")
        .add("itemId", itemId)
        .add("userId", userId)
        .add("actionType", actionType)
        .add("pageToken", pageToken)
        .toAwait(RxHttpParsers.wrapResponseParser<CoreItemBasePageResponse<CorePostItemResponse>>(typeOf<CoreItemBasePageResponse<CorePostItemResponse>>().javaType))


    /**
     * actionType is passed to the server as given, and the Boolean reply is returned unchanged.
     */
    fun performItemAction(actionType:String, itemId: String) = RxHttp.postEncryptJson("/content/v1/item/action")
        .add("actionType", actionType)
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))


    /**
     * The reply is parsed as a nullable String, so a successful publish can still yield null.
     */
    fun publishItem(params: CorePostPublishRequestParams) = RxHttp.postEncryptJson("/content/v1/item/publish")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<String?>(typeOf<String?>().javaType))

    /**
     * The whole CorePublishCommentReqParams object is serialized into the body. The parsed result
     * is a CorePublishCommentResultResponse.
     */
    fun publishComment(params: CorePublishCommentReqParams) = RxHttp.postEncryptJson("/content/v1/item/comment/publish")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<CorePublishCommentResultResponse>(typeOf<CorePublishCommentResultResponse>().javaType))


    /**
     * This is the only GET request here. topicId and topicName are both added as parameters, so a
     * lookup can supply either one or both.
     */
    fun fetchTopicInfo(topicId: String?, topicName: String?) = RxHttp.get("/content/v1/topic/info")
        .add("topicId", topicId)
        .add("topicName", topicName)
        .toAwait(RxHttpParsers.wrapResponseParser<TopicInfoResponse>(typeOf<TopicInfoResponse>().javaType))

    /**
     * bit defaults to 1 when the caller passes no value.
     */
    fun setBootBit(bit:Int = 1) = RxHttp.postEncryptJson("/app/v1/user/center/boot-bit")
        .add("bit", bit)
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * With isVote false the cancel path receives the same voteId, optionId and itemId fields. For
     * example, voteItem(v, o, i, false) posts those three fields to /item/vote/cancel. Either path
     * returns ItemVoteInfoResponse.
     */
    fun voteItem(voteId:String?, optionId: String?, itemId: String?, isVote:Boolean = true) = RxHttp.postEncryptJson(if (isVote) "/content/v1/item/vote" else "/content/v1/item/vote/cancel")
        .add("voteId", voteId)
        .add("optionId", optionId)
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<ItemVoteInfoResponse>(typeOf<ItemVoteInfoResponse>().javaType))

    /**
     * The Boolean result is whatever the check-status endpoint reports for itemId.
     */
    fun checkItemStatus(itemId: String?) = RxHttp.postEncryptJson("/content/v1/item/check-status")
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))

    /**
     * isFavorite defaults to false, so favoriteTopic(id) with no flag posts to
     * /topic/cancel/favorite. Only favoriteTopic(id, true) reaches /topic/favorite.
     */
    fun favoriteTopic(topicId: String?, isFavorite:Boolean = false) = RxHttp.postEncryptJson(if (isFavorite) "/content/v1/topic/favorite" else "/content/v1/topic/cancel/favorite")
        .add("topicId", topicId)
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    fun operateComment(params: CoreCommonOperateReqParams) = RxHttp.postEncryptJson("/content/v1/item/comment/operate")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * commentId is placed in the path by string interpolation, and the body gets no fields. A null
     * id is written as the text "null", giving /comment/status/null.
     */
    fun fetchCommentStatus(commentId: String?) = RxHttp.postEncryptJson("/content/v1/item/comment/status/$commentId")
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    fun deleteItem(itemId: String?) = RxHttp.postEncryptJson("/content/v1/item/delete")
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * UserManager.hasUser() is read when this function runs, not when the Await is consumed. If no
     * user is present, the same params go to /content/v1/visitors/list.
     */
    fun fetchCommentList(params: CoreCommonReqParams) = RxHttp.postEncryptJson(if (UserManager.hasUser()) "/content/v1/item/comment/list" else "/content/v1/visitors/list")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<CoreCommonBasePageResponse<CoreCommonResponse>>(typeOf<CoreCommonBasePageResponse<CoreCommonResponse>>().javaType))

    /**
     * This request sends no fields and expects a plain list of topics rather than a paged
     * response.
     */
    fun fetchHotTopics() = RxHttp.postEncryptJson("/content/v1/topic/hot")
        .toAwait(RxHttpParsers.wrapResponseParser<List<TopicInfoResponse>>(typeOf<List<TopicInfoResponse>>().javaType))

    /**
     * A signed-in user reads the item from /content/v1/item, and anyone else reads it from
     * /visitors/item/details. Both replies are parsed as CorePostItemResponse.
     */
    fun fetchItem(itemId: String) = RxHttp.postEncryptJson(if (UserManager.hasUser()) "/content/v1/item" else "/content/v1/visitors/item/details")
        .add("itemId", itemId)
        .toAwait(RxHttpParsers.wrapResponseParser<CorePostItemResponse>(typeOf<CorePostItemResponse>().javaType))

    /**
     * type defaults to an empty string rather than null, so a call with no type still sends type
     * as "". pageSize is always sent, and the member or visitor path again follows hasUser().
     */
    fun fetchRecommendItems(pageSize: Int, type: String? = "") = RxHttp.postEncryptJson(if (UserManager.hasUser()) "/content/v1/item/recommend" else "/content/v1/visitors/recommend")
        .add("pageSize", pageSize)
        .add("type", type)
        .toAwait(RxHttpParsers.wrapResponseParser<List<CorePostItemResponse>>(typeOf<List<CorePostItemResponse>>().javaType))


    /**
     * pageToken and keyword default to empty strings. A first-page call such as fetchTopics(20)
     * therefore sends empty token and keyword values.
     */
    fun fetchTopics(pageSize: Int, pageToken: String? = "", keyword: String? = "") = RxHttp.postEncryptJson("/content/v1/topic")
        .add("pageSize", pageSize)
        .add("pageToken", pageToken)
        .add("keyword", keyword)
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageResponse<TopicInfoResponse>>(typeOf<BasePageResponse<TopicInfoResponse>>().javaType))

    /**
     * bizType and bizId identify the target being blocked, and the result is the server's Boolean.
     */
    fun blockItem(bizType: String, bizId: String?) = RxHttp.postEncryptJson("/content/v1/item/block")
        .add("bizType", bizType)
        .add("bizId", bizId)
        .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))

    /**
     * Only itemBrowseReq is serialized into the body, and the flag parameter takes no part in
     * building the request. The return type is declared explicitly as Await<Any>.
     */
    fun reportBrowseDuration(itemBrowseReq: ItemBrowseDurationResp, flag:Boolean = false): Await<Any> =
         RxHttp.postEncryptJson("/content/v1/item/browse-duration")
            .addAll(GsonParamUtil.toJson(itemBrowseReq))
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * The serialized CoreItemTopicReq goes to the member or visitor by-topic path according to
     * UserManager.hasUser() at call time.
     */
    fun fetchItemsByTopic(params: CoreItemTopicReq) = RxHttp.postEncryptJson(if (UserManager.hasUser()) "/content/v1/item/by-topic" else "/content/v1/visitors/item/by-topic")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<CorePostItemResponse>>(typeOf<BasePageExtraListUiState<CorePostItemResponse>>().javaType))


    /**
     * This uses the same /users/me and /users paths as fetchUserTopics and fetchUserPosts. It
     * parses the reply into a page of ActionCommentResp, so the params decide which kind of list
     * the server returns.
     */
    fun fetchUserActionComments(params: UserPostRequestParam, isMe: Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v1/users/me" else "/content/v1/users")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<ActionCommentResp>>(typeOf<BasePageExtraListUiState<ActionCommentResp>>().javaType))

    /**
     * visibleConfig and permissionUserIds default to null, so a caller can send only the fields it
     * changes. The list is added as a single field value.
     */
    fun updateItemConfig(itemId: String?, visibleConfig: String? = null, permissionUserIds: MutableList<String>? = null) = RxHttp.postEncryptJson("/content/v1/item/config")
        .add("itemId", itemId)
        .add("visibleConfig", visibleConfig)
        .add("permissionUserIds", permissionUserIds)
        .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * newItemId is taken from EventBus.postPublishEvent.value when the request is built, which
     * attaches the most recently published item id to the follow feed query. The reply is a
     * follow-specific page type.
     */
    fun fetchFollowItems(pageToken: String? = "", pageSize: Int)  = RxHttp.postEncryptJson("/content/v2/item/follow")
        .add("pageSize", pageSize)
        .add("pageToken", pageToken)
        .add("newItemId", EventBus.postPublishEvent.value)
        .toAwait(RxHttpParsers.wrapResponseParser<CoreFollowItemBasePageResponse<CorePostItemResponse>>(typeOf<CoreFollowItemBasePageResponse<CorePostItemResponse>>().javaType))

    /**
     * Unlike fetchItemsByTopic, this uses one v2 path for every caller with no visitor branch.
     */
    fun fetchHotTopicItems(params: CoreItemTopicReq) = RxHttp.postEncryptJson("/content/v2/item/hot-topic")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<CorePostItemResponse>>(typeOf<BasePageExtraListUiState<CorePostItemResponse>>().javaType))

    /**
     * isMe selects /item/owner for the current user and /item/owner/actions otherwise. Both return
     * the same paged post list type.
     */
    fun fetchOwnerItems(params: UserPostRequestParam, isMe: Boolean = false) = RxHttp.postEncryptJson(if (isMe) "/content/v1/item/owner" else "/content/v1/item/owner/actions")
        .addAll(GsonParamUtil.toJson(params))
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageExtraListUiState<CorePostItemResponse>>(typeOf<BasePageExtraListUiState<CorePostItemResponse>>().javaType))

}
