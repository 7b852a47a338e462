/*
 * Turns paged comment responses from CorePostRepository into one flat list of level-one rows,
 * their reply rows and "expand replies" rows, and hands the results to the comment screen through
 * LiveData. loadComments and loadChildComments fetch pages and store each page token and has-more
 * flag. processedCommentIds is state shared by loading and publishing: it removes duplicates
 * across pages, and only a refreshing loadComments clears it. highlightCommentId and itemId decide
 * whether a matching comment is marked for scrolling. publishCommentData uploads an optional image
 * and then posts. onCommentPublished builds an immediate local row, raises the post's comment
 * count and emits both.
 */
package com.talvirel.module_core.post.data.viewmodel

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.comment.CommentItem
import app.comment.CommentListUiState
import app.comment.ExpandRepliesEvent
import app.comment.ExpandRepliesItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import app.ext.RefreshState
import app.util.Logger
import app.view.ext.hasText
import app.chat.type.MessageType
import enums.AnonymityFlagEnum
import com.blankj.utilcode.util.CollectionUtils
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonBasePageResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentPackagingResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.StringUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import post.repository.CorePostRepository
import rxhttp.wrapper.utils.GsonUtil

/**
 * Several methods near the top read properties declared lower down, such as highlightCommentId,
 * itemId, commentPage, the has-more flags and fileUploadViewModel. This works because those
 * methods only run after construction. fileUploadViewModel is lazy, so it is only created when the
 * first image is published.
 */
class CoreCommonViewModel : BaseViewModel() {
    /**
     * loadComments overwrites this with the token from each list response, whether it is a refresh
     * or a load-more.
     */
    var pageToken: String? = null//评论的pageToken
    /**
     * A single token is kept for the whole view model, and the last child request sets it. Each
     * ExpandRepliesItem also carries its own nextPageToken for its level-one comment.
     */
    var childPageToken: String? = null//子评论的pageToken
    var pageType: Int = 0

    /**
     * Only key presence is checked, by isCommentProcessed. Every value written in the shown code
     * is true. Keys are comment ids passed through toString().
     */
    val processedCommentIds: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()//用于记录已处理过的评论ID，避免重复处理
    private val commentItems: MutableList<CommentItem> = mutableListOf()

    //评论展示页面的数据model
    val commentPageLiveData = MutableLiveData<CommentListUiState>() //评论列表分页

    //子评论数据的model
    private val _childCommentsLiveData = MutableLiveData<ExpandRepliesEvent>()
    /**
     * This is the same instance as _childCommentsLiveData. loadChildComments emits one
     * ExpandRepliesEvent for each page of replies it fetches.
     */
    val childCommentsLiveData: MutableLiveData<ExpandRepliesEvent> = _childCommentsLiveData


    /**
     * 将接口返回的 Level-1 评论列表，转成可供 UI 渲染的 CommentItem 列表（含子评论与“展开更多”条目）
     * 具体流程：
     *  1) 只把“还没重复”的 Level-1 评论加入列表；
     *  2) 为其创建子评论 CommentItem 列表（跳过已处理的子评论）；
     *  3) 把 level-1 和子评论合并到 CommentItem 列表；
     *  4) 如果有“查看更多子评论”，则在其子评论之后添加 ExpandRepliesItem。
     **/
    private fun buildCommonReplyList(
        list: List<CoreCommonResponse>,
        scrollToHighlightNow: Boolean
    ): List<CommentItem> {
        // 结果列表：最终喂给 UI 的平面数据源
        val result = mutableListOf<CommentItem>()

        // 遍历每个 Level-1 评论项
        list.forEach { mainDTO ->
            // 若该 Level-1 已经在已处理集合中，直接跳过 （避免重复）
            if (isCommentProcessed(mainDTO.id)) return@forEach


            // 记录此评论已处理
            processedCommentIds[mainDTO.id.toString()] = true

            // 创建 “一级评论” UI item
            val mainItem = Level1CommentItem(
                comment = mainDTO
            )

            // 是否高亮：一级评论是否匹配 highlightCommentId
            if (isHighlightVisible() && isHighlightComment(mainDTO.id)) {
                // buildCommentPage passes isRefresh here, so routing is only set on a refresh. A
                // highlighted comment that first appears on a load-more page is left unmarked.
                val isGoTo = scrollToHighlightNow
                if (isGoTo) {
                    mainItem.routerCommentId = highlightCommentId
                    mainItem.isExitRouterComment = true
                }
            }
            //富文本
            if (!mainDTO.content.isNullOrEmpty()) {
                // The parsed rich text is stored on the DTO that the row wraps. When content is
                // null or empty, textParseResult keeps whatever the response held.
                val richText = mainDTO.textParseResultOrParse()
                mainDTO.textParseResult = richText
            }

            // 将 Level-1 本体加入列表，并记录它在结果列表中的下标
            val mainIndex = result.size
            result.add(mainItem)

            // 取该 Level-1 的子评论 DTO 列表（可能为空集合）
            val replies = mainDTO.childComment?.list ?: emptyList()


            // 将子评论 DTO 转换为 CommentItem
            val childItems: MutableList<CommentItem> = mutableListOf()
            // Each reply is checked against processedCommentIds. A reply the user just published,
            // which onCommentPublished records, is therefore not shown a second time when the
            // server returns it.
            replies.forEach { childDTO ->
                // 若该子评论已经处理过，跳过
                if (isCommentProcessed(childDTO.id)) return@forEach

                // 标记此子评论已处理
                processedCommentIds[childDTO.id.toString()] = true
                // 创建二级评论 item
                val childItem = Level2CommentItem(
                    rootId = childDTO.rootId,
                    parentId = childDTO.parentId,
                    comment = childDTO,
                )

                // 富文本
                if (!childDTO.content.isNullOrEmpty()) {
                    val richText = childDTO.textParseResultOrParse()
                    childDTO.textParseResult = richText
                }
                // 若子评论为高亮评论，则记录跳转 ID 并标记其一级评论
                if (isHighlightVisible() && isHighlightComment(childDTO.id)) {
                    val isGoTo = scrollToHighlightNow
                    if (isGoTo) {
                        childItem.routerCommentId = highlightCommentId
                        // A highlighted reply also flags its level-one row with
                        // isExitRouterComment. The parent then knows a routed target sits inside
                        // its group, while routerCommentId goes on the reply itself.
                        mainItem.isExitRouterComment = true
                        result[mainIndex] = mainItem
                    }
                }
                childItems.add(childItem)
            }

            // 将当前 Level-1 下的所有子项拼接到结果尾部（形成“一级+其下子项”的顺序）
            if (!CollectionUtils.isEmpty(childItems)) {
                // Rows are appended in this order: the level-one comment, then its replies, then
                // any expand row. The UI receives the flat list in exactly that order.
                result.addAll(childItems)
            }

            // “展开更多”按钮需要的分页字段
            val remainCount = mainDTO.childComment?.extra?.commentCount ?: 0
            // Example: childComment.hasMore is true and extra.commentCount is 5, so one row
            // reading "展开5条回复" is added with the child pageToken. If hasMore is true but the count
            // is 0 or missing, no row is added.
            val hasMore = mainDTO.childComment?.hasMore ?: false
            val childPageToken = mainDTO.childComment?.pageToken
            val loadedCount = replies.size

            // 只有存在剩余数据才添加“展开更多”项
            //如果 hasMore == true 且 remainCount > 0，说明当前只加载了一部分回复；需要显示“展开更多回复”按钮。
            if (hasMore && remainCount > 0) {
                val expandTipText = "展开${remainCount}条回复"
                // Both parentId and rootId are the level-one id, because the replies fetched by
                // this row hang directly under that comment.
                result.add(
                    ExpandRepliesItem(
                        parentId = mainDTO.id,
                        rootId = mainDTO.id,
                        nextPageToken = childPageToken,
                        remainingCount = remainCount,
                        showExpandRepliesTxt = expandTipText
                    )
                )

            }
        }
        // Comments skipped as duplicates produce no rows. If every incoming comment was already
        // processed, the result is empty, and loadComments then treats the list as having no more
        // comments.
        return result
    }


    /**
     *是否存在评论列表数据
     */
    fun hasCommentPageData(): Boolean {
        // This is false until loadComments has stored a page. After that it is true only when the
        // stored page reports hasMore as false.
        val commentPage = commentPage ?: return false
        return !commentPage.hasMore
    }

    /**
     *判断一级评论列表 是否存在指定id的回复
     */
    fun isHighlightComment(id: String?): Boolean {
        // Matching needs both ids to be non-empty, so two null or empty ids never count as a
        // match. Otherwise it is plain string equality.
        if (id.isNullOrEmpty() || highlightCommentId.isNullOrEmpty()) return false
        return highlightCommentId == id
    }

    /**
     *加载二级评论数据
     */
    fun loadChildComments(
        isRefresh: Boolean = true,
        parentId: String? = null,
        rootId: String? = null,
        params: CoreCommonReqParams
    ) {
        // The request block sets a requestCode label, a suspending onRequest body that awaits the
        // repository call, and an onError handler.
        rxHttpRequest {
            // This uses the same path as loadComments, with a "child_" prefix. The params object
            // decides which comments the server returns.
            requestCode = "child_common_/content/v1/item/comment/list"
            onRequest = {
                val data = CorePostRepository.fetchCommentList(params).await()
                if (isRefresh) {
                    childPageToken = null
                }
                this@CoreCommonViewModel.childPageToken = data.pageToken
                this@CoreCommonViewModel.hasMoreChildComments =
                    data.hasMore ?: false

                val commentList = mutableListOf<CoreCommonResponse>()
                data.list?.forEach { commentItem ->
                    if (isCommentProcessed(commentItem.id)) {
                        // 跳过已存在的评论
                        return@forEach
                    }
                    // 富文本
                    if (!commentItem.content.isNullOrEmpty()) {
                        val richText = commentItem.textParseResultOrParse()
                        commentItem.textParseResult = richText
                    }
                    //富文本内容
                    commentList.add(commentItem)
                }
                _childCommentsLiveData.value = ExpandRepliesEvent(
                    parentId = parentId,
                    rootId = rootId,
                    newReplies = commentList,
                    hasMore = data.hasMore == true,
                    remainingCount = data.extra?.commentCount ?: 0,
                    nextPageToken = data.pageToken
                )
            }
            // A failure is only logged. No ExpandRepliesEvent is emitted, so observers of
            // childCommentsLiveData receive nothing for that request.
            onError = {
                LogUtils.logString(it.run { ErrorMessages.getErrorMessage(it) })
            }
        }
    }

    fun loadComments(
        isRefresh: Boolean = true,
        params: CoreCommonReqParams
    ) {
        rxHttpRequest {
            // The endpoint is the same as the one for child comments. This code label belongs to
            // the top-level list.
            requestCode = "/content/v1/item/comment/list"
            onRequest = {
                val data = CorePostRepository.fetchCommentList(params).await()
                //数据处理
                if (isRefresh) {
                    // The clearing runs only after the fetch has returned. Clearing
                    // processedCommentIds on refresh is needed: without it, every comment of a
                    // reloaded first page would be skipped as already processed, and the list
                    // would come back empty.
                    this@CoreCommonViewModel.commentItems.clear()
                    this@CoreCommonViewModel.processedCommentIds.clear()
                    this@CoreCommonViewModel.pageToken = null
                }
                this@CoreCommonViewModel.pageToken = data.pageToken
                this@CoreCommonViewModel.hasMoreComments = data.hasMore ?: false
                val commentPage = buildCommentPage(data, isRefresh)
                if (commentPage.items.isNullOrEmpty()) {
                    // An empty built page forces hasMoreComments to false even if the server said
                    // hasMore. That page may be empty because the server sent nothing or because
                    // every comment was a duplicate. Forcing the flag stops further paging.
                    this@CoreCommonViewModel.hasMoreComments = false
                }

                commentPage.refreshType = if (isRefresh) RefreshState.Refresh
                else RefreshState.LoadMore

                //赋值
                this@CoreCommonViewModel.commentPage = commentPage
                commentPageLiveData.value = commentPage
            }
            // The fetch failed before any clearing, so the previous commentPage, tokens and
            // processed ids stay as they were. Only loadFailedLiveData is set to true.
            onError = {
                loadFailedLiveData.value = true
            }

        }
    }

    /**
     * 创建当前用户信息
     */
    private fun createCurrentUserInfo(): OtherUserInfoResponse {
        // This takes a snapshot of the logged-in user from UserManager for the immediate local
        // comment. The status and anonymity fields stay null when getUserInfo() returns null.
        return OtherUserInfoResponse().apply {
            userId = UserManager.getUserId()
            userName = UserManager.getUserName()
            avatar = UserManager.getAvatar()
            status = UserManager.getUserInfo()?.status
            anonymityAvatar = UserManager.getUserInfo()?.anonymityAvatar
            anonymityName = UserManager.getUserInfo()?.anonymityName
        }
    }


    /**
     * 判断是否有高亮的评论
     */
    fun isHighlightVisible(): Boolean {
        // When itemId has text, the message type must also pass
        // MessageType.isHighlightable(itemId). With no itemId, having a highlight id is enough.
        if (itemId.hasText()) {
            return hasHighlightCommentId() && MessageType.isHighlightable(itemId)
        } else {
            return hasHighlightCommentId()
        }
    }

    /**
     * 判断当前消息是否支持高亮处理
     * 只有在存在高亮评论id且当前消息类型允许高亮时，才可以对消息进行高亮处理
     * @return true: 可以进行高亮处理, false: 不可高亮
     */
    fun canHighlightItem(): Boolean {
        // Unlike isHighlightVisible, this uses MessageType.isHighlightAllowed and always passes
        // itemId, even when itemId is empty.
        return hasHighlightCommentId() && MessageType.isHighlightAllowed(itemId)
    }

    /**
     * 发送评论
     */
    suspend fun publishCommentData(
        activity: FragmentActivity,
        params: CorePublishCommentReqParams,
        showLoading: Boolean = false,
    ): CorePublishCommentPackagingResponse? =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                // The request is wrapped in suspendCancellableCoroutine. Each path resumes with
                // either the packaged result or null, so the caller gets null on an upload or
                // request failure.
                requestCode = "/content/v1/item/comment/publish"
                onRequest = onRequest@{
                    var fileSceneInfoResponse: FileSceneInfoResponse? = null
                    // localFileUrl keeps the original local image path. It is the fallback image
                    // shown when the upload returns no thumbnail.
                    var localFileUrl: String? = ""

                    val image = params.image
                    var shouldContinue = false
                    if (!TextUtils.isEmpty(image)) {
                        val originUri = image ?: ""
                        // params.image is overwritten with the uploaded imageUrl, so the caller's
                        // params object is changed and the publish request sends the remote URL.
                        fileSceneInfoResponse = fileUploadViewModel.processFileUploadForInfo(originUri, activity)
                        localFileUrl = params.image
                        params.image = fileSceneInfoResponse?.imageUrl
                        if (TextUtils.isEmpty(params.image)) {
                            // An empty uploaded URL means the upload gave nothing usable. The
                            // comment is then not published at all.
                            shouldContinue = true
                        } else {
                            // 缩略图为空时回退到本地图片地址
                            val fallbackFileSceneInfo = fileSceneInfoResponse?.thumbnailUrlData
                                ?: localFileUrl
                            // Only the imageUrl of the returned file info is replaced, first with
                            // the thumbnail and otherwise with the local path. The local row built
                            // later in buildNewComment displays that value.
                            fileSceneInfoResponse?.imageUrl = fallbackFileSceneInfo
                        }
                    }
                    if (shouldContinue) {
                        LogUtils.logString("图片上传失败")
                        continuation.resume(null)
                        // The return exits only this lambda. Together with resume(null), it means
                        // publishComment is never called for this attempt.
                        return@onRequest  // 直接终止协程
                    }
                    // 发送评论信息
                    val publishCommentResultDTO =
                        CorePostRepository.publishComment(params).await()
                    // The server's publish result is paired with the file info, so
                    // onCommentPublished and buildNewComment can fill in the id, address and
                    // image.
                    val coreHttpRequest = CorePublishCommentPackagingResponse(
                        publishCommentResultDTO = publishCommentResultDTO,
                        fileSceneInfoResponse = fileSceneInfoResponse,
                    )

                    // 恢复协程，返回结果
                    continuation.resume(coreHttpRequest)
                }
                // Errors from the upload or from the publish call both land here, and the
                // suspended caller gets null.
                onError = {
                    LogUtils.logString(ErrorMessages.getErrorMessage(it))
                    // 请求出错时回调，返回null
                    continuation.resume(null) { }
                }
                if (showLoading) {
                    // The loading type is set to 1 only when showLoading is true. Otherwise the
                    // request block keeps its own default.
                    loadingType = 1
                }
            }
        }

    /**
     * 当评论发布成功后的处理逻辑
     * 1. 创建并组装新评论 DTO
     * 2. 构建 CommentItem（一级或二级）
     * 3. 更新评论数量和已处理评论 ID 集合
     * 4. 触发 UI 数据更新
     * @param corePostResponse 发布评论后的postItem
     * @param commentResultDTO 发布评论返回的封装信息（包含服务端 ID、附件信息等）
     * @param publishCommentReqParams 请求发布时填写的原始参数
     * @param surface 当前处于评论中的 CommentItem（用于判断是一级还是二级评论）
     */
    fun onCommentPublished(
        corePostResponse: CorePostItemResponse?,
        commentResultDTO: CorePublishCommentPackagingResponse,
        publishCommentReqParams: CorePublishCommentReqParams,
        surface: CommentItem? = null
    ) {
        // The comment DTO is built before choosing the row type. The same surface decides both the
        // DTO's root and parent ids and the ids on the row.
        val comment = this@CoreCommonViewModel.buildNewComment(
            corePostResponse = corePostResponse,
            corePublishCommentPackagingResponse = commentResultDTO,
            params = publishCommentReqParams,
            surface = surface
        )
        // Example: with no surface, the result is a Level1CommentItem. Replying to level-one
        // comment "7" gives rootId 7 and parentId 7. Replying to reply "9" under root "7" gives
        // rootId 7 and parentId 9. Any other CommentItem type gives null ids.
        val item: CommentItem = if (surface == null) {
            Level1CommentItem(comment = comment)
        } else {
            val (rootId, parentId) = when (surface) {
                is Level1CommentItem -> surface.comment.id to surface.comment.id
                is Level2CommentItem -> surface.rootId to surface.comment.id
                else -> null to null
            }
            Level2CommentItem(
                rootId = rootId,
                parentId = parentId,
                comment = comment
            )
        }
        // After logging, the server id is added to processedCommentIds, so a later page or reply
        // load that returns this comment skips it instead of showing it twice.
        Logger.printJsonStringTagged(
            "comment===准备发送的评论组装数据",
            GsonUtil.toJson(comment)
        )


        // The count is kept as a string. For example, "12" becomes "13". A missing count is
        // treated as 0. A non-numeric count throws NumberFormatException from toInt().
        val newCommentCount = (corePostResponse?.itemCountDTO?.commentCount?.toInt() ?: 0) + 1
        corePostResponse?.itemCountDTO?.commentCount = newCommentCount.toString()
        // 3. 更新已处理评论 ID 集合
        processedCommentIds[commentResultDTO.publishCommentResultDTO?.id.toString()] = true
        // 4. 刷新 UI 数据
        publishCommentLiveData.value = item
        // 更新帖子数据（评论数量）
        postLiveData.value = corePostResponse
    }

    /**
     * 构建新评论的 DTO 对象
     * 主要用于初始化评论发布后刚提交、尚未刷新列表前的数据模型
     * @param corePublishCommentPackagingResponse json封装之后的发布信息
     * @param params 请求发布时提交的参数（如文本、图片、匿名标识等）
     * @param surface 当前评论所属的 CommentItem（可能是一级或二级）
     * @return 构造完毕的 CoreCommonResponse 实体
     */
    private fun buildNewComment(
        corePostResponse: CorePostItemResponse?,
        corePublishCommentPackagingResponse: CorePublishCommentPackagingResponse,
        params: CorePublishCommentReqParams,
        surface: CommentItem? = null
    ): CoreCommonResponse {
        val commentDTO = CoreCommonResponse()
        val createCurrentUserInfo = createCurrentUserInfo()
        val userId = corePostResponse?.userInfo?.userId
        // isAuthor is true when the current user wrote the post. isUserInfo checks the user
        // snapshot taken just above.
        val isAuthor = UserManager.isCurrentUser(userId)
        val isUserInfo = UserManager.isCurrentUser(createCurrentUserInfo.userId)
        var isCommentLevel1 = surface == null
        var surfaceActorDTO: OtherUserInfoResponse? = null
        // "0" is the root and parent value used for level-one comments. It is kept when the
        // surface is a type other than the two comment rows.
        var rootId: String? = "0"
        var surfaceId: String? = "0"
        if (surface != null) {
            isCommentLevel1 = false
            // A level-one surface becomes the root itself. A reply surface passes its own rootId
            // through, so replies-to-replies stay under the same root.
            val surfaceNode = when (surface) {
                is Level1CommentItem -> {
                    rootId = surface.comment.id
                    surface.comment
                }

                is Level2CommentItem -> {
                    rootId = surface.rootId
                    surface.comment
                }

                else -> null
            }
            surfaceId = surfaceNode?.id
            surfaceActorDTO = surfaceNode?.sendUserInfo?.copy()
            // When the comment being replied to was anonymous, its name and avatar are blanked
            // on this copy used as replyUserInfo, so the optimistic item does not reveal them.
            if (surfaceActorDTO != null && surfaceNode?.anonymous == true) {
                surfaceActorDTO.userName = null
                surfaceActorDTO.avatar = null
            }
        }

        // The id comes from the server result. It stays null when the publish response carried no
        // result object.
        commentDTO.id = corePublishCommentPackagingResponse.publishCommentResultDTO?.id
        commentDTO.isMyComment = isUserInfo
        commentDTO.isAuthor = isAuthor
        commentDTO.rootId = if (isCommentLevel1) "0" else rootId
        commentDTO.parentId = if (isCommentLevel1) "0" else surfaceId
        // A comment counts as anonymous only when the request flag equals
        // AnonymityFlagEnum.YES.value.
        commentDTO.anonymous = params.anonymous == AnonymityFlagEnum.YES.value
        commentDTO.image = corePublishCommentPackagingResponse.fileSceneInfoResponse
        commentDTO.content = params.content
        // Parsed as loaded comments are (buildCommonReplyList), so the row renders its text.
        commentDTO.textParseResult = commentDTO.textParseResultOrParse()
        // Mentioned user ids are resolved against atUserSet. Ids with no matching entry are
        // dropped from the displayed list.
        commentDTO.atUserInfoList =
            toAtUserInfoList(params.atUserIds)
        commentDTO.sendUserInfo = createCurrentUserInfo
        commentDTO.replyUserInfo = if (isCommentLevel1) {
            null
        } else {
            surfaceActorDTO
        }
        commentDTO.address = corePublishCommentPackagingResponse.publishCommentResultDTO?.address
        // This is fixed display text rather than a timestamp, and it lasts until the list is
        // reloaded from the server.
        commentDTO.publishTime = "刚刚"
        commentDTO.rootComment = isCommentLevel1
        return commentDTO

    }

    /**
     * 构建评论分页状态
     */
    private fun buildCommentPage(
        coreCommonBasePageResponse: CoreCommonBasePageResponse<CoreCommonResponse>?,
        isRefresh: Boolean
    ): CommentListUiState {

        // Passing isRefresh as scrollToHighlightNow means only a refreshed first page can mark a
        // highlight route.
        val items = buildCommonReplyList(
            coreCommonBasePageResponse?.list ?: emptyList(),
            scrollToHighlightNow = isRefresh
        )
        // totalCount falls back to 0 when the response has no extra block. hasMore falls back to
        // false when it is missing.
        return CommentListUiState(
            items = items,
            hasMore = coreCommonBasePageResponse?.hasMore ?: false,
            totalCount = coreCommonBasePageResponse?.extra?.commentCount ?: 0,
            pageToken = coreCommonBasePageResponse?.pageToken
        )
    }


    /** Sets the comment total that the list state carries (CommentListUiState.totalCount). */
    fun setTotalCommentCount(count: Int) {
        // Nothing happens when no page has been loaded yet.
        commentPage?.totalCount = count
    }

    fun reset() {
    }

    /**
     * 延迟创建的文件上传 ViewModel
     */
    private val fileUploadViewModel: FileUploadViewModel by lazy { FileUploadViewModel() }


    // -------------------- 存储变量 --------------------
    // 用户指定的高亮评论 ID，用于定位目标评论
    var highlightCommentId: String? = null

    // 被 @ 的用户信息集合，用于根据用户 ID 查找用户信息
    val atUserSet = mutableSetOf<OtherUserInfoResponse>()

    //存储该页面的itemId
    var itemId: String? = null

    // -------------------- LiveData 数据订阅 --------------------
    var commentPage: CommentListUiState? = null
    /**
     * These are nullable, but the shown code only ever assigns true or false.
     */
    var hasMoreComments: Boolean? = false //是否有更多的评论
    var hasMoreChildComments: Boolean? = false //是否有更多的子评论

    /**
     * onCommentPublished emits the post with its raised comment count. The value can be null when
     * no post was passed in.
     */
    var postLiveData = MutableLiveData<CorePostItemResponse>()//发布评论后更新的帖子数据

    // 发布评论成功后的 LiveData
    val publishCommentLiveData = MutableLiveData<CommentItem?>()

    val commentActionLiveData = MutableLiveData<CommentItem?>()

    val postItemLiveData: MutableLiveData<CorePostItemResponse?> = MutableLiveData()

    // 记录加载失败
    val loadFailedLiveData = MutableLiveData<Boolean>()


    /**
     * 判断当前是否存在有效的 highlightCommentId
     */
    fun hasHighlightCommentId(): Boolean {
        // 判断是否存在评论id
        val isEmpty = StringUtils.isEmpty(highlightCommentId)
        // Both isHighlightVisible and canHighlightItem depend on this presence check.
        return !isEmpty
    }

    /**
     * 检查评论是否已被处理（用于去重，避免重复加载或处理同一条评论）
     * @param commentId 待检查的评论ID
     * @return true: 已处理过, false: 未处理
     */
    private fun isCommentProcessed(commentId: String?): Boolean {
        return processedCommentIds.containsKey(commentId)
    }


    /**
     * Returns null for a null or empty id list. Otherwise the list follows the order of userIDs.
     * Example: ids [a, b] with only a in atUserSet gives [a]. If no id matches, the result is an
     * empty list, not null.
     */
    private fun toAtUserInfoList(userIDs: List<String>?): List<OtherUserInfoResponse>? {
        if (userIDs.isNullOrEmpty()) return null
        // The lookups iterate over a copy of atUserSet rather than the shared set itself.
        val newSet = LinkedHashSet(atUserSet)
        val list = mutableListOf<OtherUserInfoResponse>()
        userIDs.forEach { userId ->
            newSet.firstOrNull { it.userId == userId }
                ?.let { list.add(it) }
        }
        return list
    }


    /**
     * 检查评论状态
     */
    suspend fun checkCommentStatus(commentId: String?): Boolean =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                // The response body is ignored. True only means the status request finished
                // without an error, and false means onError ran.
                requestCode = "/content/v1/item/comment/status/"
                onRequest = {
                    CorePostRepository.fetchCommentStatus(commentId)
                        .await()
                    continuation.resume(true)
                }
                onError = {
                    LogUtils.logString(ErrorMessages.getErrorMessage(it))
                    continuation.resume(false) { }
                }
            }
        }

    /**
     * 评论的基础操作
     */
    suspend fun commentOperate(
        params: CoreCommonOperateReqParams,
    ): Boolean =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                requestCode = "/content/v1/item/comment/operate"
                // As with the status check, the result is true when the operate request completes
                // and false when it fails.
                onRequest = {
                    CorePostRepository.operateComment(params).await()
                    continuation.resume(true)
                }
                onError = {
                    LogUtils.logString(ErrorMessages.getErrorMessage(it))
                    continuation.resume(false) { }
                }
            }
        }


}
