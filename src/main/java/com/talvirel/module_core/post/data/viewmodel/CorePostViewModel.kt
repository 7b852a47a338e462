/*
 * Holds the shared state of a post screen in LiveData fields and turns repository calls into
 * either LiveData updates or suspend results. Most suspend methods wrap a request in
 * suspendCancellableCoroutine and pass the continuation to an httpRequest or rxHttpRequest block.
 * In the blocks defined here, success resumes the continuation with the response or true, and
 * failure resumes it with null or false, so callers get a nullable result instead of an exception.
 * The nested request-block classes package this pattern, and on failure they also show a toast and
 * set loadErrorLiveData to true. postCache is filled through cachePostItem and emptied through
 * removeCachedPostItem, and filterUnseenPosts checks it when record pages arrive through
 * loadItemRecordData.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.blankj.utilcode.util.ToastUtils

import panel.CommonPanelEvent
import status.PostStatus
import app.chat.type.MessageType
import app.ext.RefreshState
import androidx.lifecycle.MutableLiveData
import com.talvirel.module_core.post.data.response.CoreItemBasePageResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.ItemBrowseDurationResp
import com.talvirel.module_core.post.event.PostClickEvent
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.util.LogUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.suspendCancellableCoroutine
import post.repository.CorePostRepository
import com.renvator.library_basics.ext.rxHttpRequest
import kotlin.coroutines.resume
import com.renvator.library_basics.ext.HttpRequestDsl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * 展示作品基类VM
 */
open class CorePostViewModel : BaseViewModel() {
    var pageNumber = 0


    //列表页
    var pageKey: String? = null
    var pageSource: String? = null
    var pageTag: String? = null
    var currentPost: CorePostItemResponse? = null
    var isVisible = false
    /**
     * Keyed by buildCacheKey, so an entry stands for a user id and type pair rather than for one
     * post; a second post with the same pair replaces the first.
     */
    val postCache = ConcurrentHashMap<String, CorePostItemResponse>()
    val postLiveData = MutableLiveData<CorePostItemResponse>()

    //数据列表
    val postPageLiveData = MutableLiveData<CoreItemBasePageResponse<CorePostItemResponse>>()

    //数据加载失败
    val loadErrorLiveData = MutableLiveData<Boolean>()

    /**
     * Kept in step with recordCountLiveData only through notifyPostItemRecordCount; null is stored
     * as-is.
     */
    var recordCount: Int? = 0
    val recordCountLiveData = MutableLiveData<Int>()

    val guideLiveData = MutableLiveData<Boolean>()
    val publishConfig =
        CorePostPublishConfigDB()
    val publishConfigLiveData = MutableLiveData<CorePostPublishConfigDB>()

    //内容状态
    val stateLiveData = MutableLiveData<PostStatus>()

    //延迟时间
    val timeoutMillis = 3_000L

    //隐藏控件
    val toggleLiveData = MutableLiveData<Boolean>()

    val dataLiveData = MutableLiveData<CommonPanelEvent>()

    //播放速度
    var speed = 1f
    val speedLiveData = MutableLiveData<Float>()


    //所有点击事件
    val clickLiveData = MutableLiveData<PostClickEvent>()

    /**
     * Suspends until VoteRequestConfigurer resumes the continuation it is given along with this
     * view model, so the caller receives an ItemVoteInfoResponse or null.
     */
    suspend fun voteAction(
        type: String?,
        id: String?,
        userId: String?,
        isVote: Boolean = true,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<ItemVoteInfoResponse?> { cancel ->
        httpRequest(
            VoteRequestConfigurer(
                autoToast,
                type,
                id,
                userId,
                isVote,
                cancel,
                this
            )
        )
    }



    /**
     * Same continuation bridge as voteAction, with GuideRequestConfigurer deciding what the result
     * is.
     */
    suspend fun voteSuccessGuide(
        type: Int = 1,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(
            GuideRequestConfigurer(
                autoToast, type,
                cancel,
                this
            )
        )
    }

    /**
     * Does not suspend. On success the three updates use postValue, so they reach observers later
     * on the main thread. The error path writes stateLiveData.value directly. loadErrorLiveData is
     * cleared only on success.
     */
    fun requestItem(itemId: String) {
        this.httpRequest {
            onRequest = {
                CorePostRepository.fetchItem(itemId).await().apply {
                    loadErrorLiveData.postValue(false)
                    postLiveData.postValue(this)
                    stateLiveData.postValue(PostStatus.Success)
                }
            }
            onError = {
                stateLiveData.value = PostStatus.Err(ErrorMessages.getErrorMessage(it))
            }
            requestCode = "/content/v1/item"
        }
    }





    /**
     * Keeps only posts whose cache key is absent from postCache. For example, a page of A(user 1,
     * type x) and B(user 2, type x), with key post_record_1_x already cached, leaves only B in
     * list. A null or empty pageData yields an empty list.
     */
    fun filterUnseenPosts(
        itemBasePage: CoreItemBasePageResponse<CorePostItemResponse>
    ): CoreItemBasePageResponse<CorePostItemResponse> {
        val pageData = itemBasePage.pageData
        val unseenPosts = ArrayList<CorePostItemResponse>()
        //已经读取的数据
        if (!pageData.isNullOrEmpty()) {
            for (post in pageData) {
                val key = buildCacheKey(post)
                val existingPost = postCache[key]
                if (existingPost == null) {
                    unseenPosts.add(post)
                }
            }
        }
        //去除重复添加的数据,之后直接将重复的数据丢掉
        itemBasePage.list = unseenPosts
        // Returns the same object it received, now mutated, not a copy.
        return itemBasePage
    }



    /**
     * Resolves to null when the fetch fails, because getItemDetailInfoData resumes with null from
     * its error callback.
     */
    suspend fun fetchPost(id: String) = getItemDetailInfoData(id)

    /**
     * Unlike fetchPost, the repository result goes through basicRequest instead of a continuation
     * bridge.
     */
    suspend fun loadPostItem(id: String) = basicRequest {
        CorePostRepository.fetchItem(id).await()
    }

    /**
     * True only when pageKey is non-empty and MessageType.isPostStatus accepts pageSource.
     */
    fun isPostValid() = (!pageKey.isNullOrEmpty() && MessageType.isPostStatus(pageSource))


    /**
     * Reorders the arguments for the overload with the showError flag, and defaults to not setting
     * loadingType.
     */
    suspend fun itemBrowseDuration(
        resp: ItemBrowseDurationResp,
        autoToast: Boolean = false
    ): Any? = itemBrowseDuration(autoToast, resp)

    /**
     * Arguments travel by position. channelId becomes itemId, serviceType becomes visibleConfig
     * and channelProperty becomes permissionUserIds in the updateItemConfig call made by
     * ItemConfigCoroutine. The caller gets true on success, or null after a toast on failure.
     */
    suspend fun itemConfig(
        channelId: String?,
        serviceType: String? = null,
        channelProperty: MutableList<String>? = null,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(
            ListRequestBlock(
                autoToast,
                channelId,
                serviceType,
                channelProperty,
                cancel,
                this
            )
        )
    }

    /**
     * The type argument reaches fetchTopItem as the item id. The caller gets true on success, or
     * null after a toast.
     */
    suspend fun itemTop(
        type: String?,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(ItemTopRequestBlock(autoToast, type, cancel, this))
    }

    /**
     * The arguments are passed by position to LoadItemRecordDataAction. type becomes the item id,
     * userId stays the user id and itemId becomes the page token.
     */
    fun loadItemRecordData(
        type: String?,
        userId: String? = null,
        itemId: String? = null,
        refreshState: RefreshState
    ) {
            httpRequest {
                onRequest = LoadItemRecordDataAction(this@CorePostViewModel, type, userId, itemId, refreshState)
                // Failure here only raises loadErrorLiveData and logs. It shows no toast and
                // leaves postPageLiveData unchanged.
                onError = { throwable ->
                    loadErrorLiveData.value = true
                    LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
                }
            }

    }

    /**
     * Uses setValue, so observers of recordCountLiveData see the new count immediately.
     */
    fun notifyPostItemRecordCount(
        recordCount: Int? = 0
    ) {
        this.recordCount = recordCount
        recordCountLiveData.value = recordCount
    }

    fun showGuide() {
        guideLiveData.value = true
    }



    /**
     * Resumes with the Boolean returned by performItemAction, or with null after
     * PostActionErrorHandler shows a toast.
     */
    suspend fun postAction(
        type: String,
        id: String,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Boolean?> { cancel ->
        httpRequest(PostActionRequestBlock(autoToast, type, id, cancel, this))
    }

    /**
     * gameId is sent as the block type and userId as the block target id to blockItem.
     */
    suspend fun postBlock(
        gameId: String,
        userId: String?,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Boolean?> { cancel ->
        httpRequest(PostBlockRequestBlock(autoToast, gameId, userId, cancel, this))
    }

    // 记录已加载的作品
    fun cachePostItem(postItem: CorePostItemResponse?) {
        // Null items are skipped. A present item is stored under its user and type key and
        // replaces any earlier entry with that key.
        if (postItem != null) {
            postCache.put(buildCacheKey(postItem), postItem)
        }
    }

    //检测这个内容是否还存在
    suspend fun checkItemStatus(
        itemId: String?,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Boolean?> { cancel ->
        httpRequest{
            // Resumes with true when the status call completes and with false when it throws, so
            // the caller never receives null from this path.
            onRequest = {
                CorePostRepository.checkItemStatus(itemId).await()
                cancel.resume(true) {}
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                cancel.resume(false) {}
            }
            // autoToast only sets loadingType here; errors are logged, not shown as a toast.
            if (autoToast)
                this.loadingType = 1
        }
    }



    // 移除已记录的作品
    fun removeCachedPostItem(postItem: CorePostItemResponse?) {
             // A null item is not ignored. Its key is the string post_record_null_null, so any
             // entry stored under that key is removed.
             postCache.remove(buildCacheKey(postItem))

    }

    // 触发点击事件
    fun emitPostClick(postClickEvent: PostClickEvent) {
        clickLiveData.value = postClickEvent
    }


    fun buildCacheKey(post: CorePostItemResponse?): String {

        // Kotlin string concatenation renders nulls as "null". User 42 with type video gives
        // post_record_42_video, and a null post gives post_record_null_null.
        return "post_record_" + post?.userInfo?.userId + "_" + post?.type

    }

    /**
     * No onError is set. On success the response is delivered with setValue, so observers get it
     * synchronously.
     */
    fun getItemDetailData(itemId: String) {
        rxHttpRequest {
            onRequest = {
                val resp = CorePostRepository.fetchItem(itemId).await()
                postLiveData.setValue(resp)
            }
        }
    }

    /**
     * The id list is copied into a mutable list for updateItemConfig. loadingType is always 1
     * here, and failure resumes with null without a toast or a log entry.
     */
    suspend fun itemConfig(itemId: String, visibleConfig: String, permissionUserIds: List<String>) =
        suspendCancellableCoroutine<Any?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    CorePostRepository.updateItemConfig(itemId, visibleConfig, permissionUserIds.toMutableList()).await()
                    continuation.resume(true) {}
                }
                onError = { continuation.resume(null) {} }
                loadingType = 1
            }
        }

    /**
     * Suspends directly on the repository call, so a failure propagates as an exception instead of
     * becoming null.
     */
    private suspend fun getPostDetailSync(itemId: String) =
        CorePostRepository.fetchItem(itemId).await()

    /**
     * showError only controls loadingType. Success resumes with true.
     */
    suspend fun deleteItem(itemId: String?, showError: Boolean = true) =
        suspendCancellableCoroutine<Any?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    CorePostRepository.deleteItem(itemId).await()
                    continuation.resume(true) {}
                }
                // A failed delete also resets the content state to loaded before resuming with null.
                onError = {
                    LogUtils.logString(ErrorMessages.getErrorMessage(it))
                    stateLiveData.value = PostStatus.Success
                    continuation.resume(null) {}
                }
                if (showError) {
                    loadingType = 1
                }
            }
        }

    /**
     * Resolves to the fetched item, or to null after logging the error.
     */
    suspend fun getItemDetailInfoData(itemId: String) =
        suspendCancellableCoroutine<CorePostItemResponse?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    val resp = CorePostRepository.fetchItem(itemId).await()
                    continuation.resume(resp) {}
                }
                onError = {
                    LogUtils.logString(ErrorMessages.getErrorMessage(it))
                    continuation.resume(null)
                }
            }
        }

    /**
     * Resumes with whatever reportBrowseDuration returns, or with null on failure with no log
     * entry.
     */
    suspend fun itemBrowseDuration(
        showError: Boolean,
        itemBrowseReq: ItemBrowseDurationResp
    ): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        rxHttpRequest {
            onRequest = {
                val resp = CorePostRepository.reportBrowseDuration(itemBrowseReq).await()
                continuation.resume(resp) {}
            }
            onError = { continuation.resume(null) {} }
            if (showError) {
                loadingType = 1
            }
        }
    }

    /**
     * Sends "0" when MessageType.matches(pageSource) holds and "1" otherwise. The page is then
     * filtered against postCache and published through postPageLiveData.
     */
    suspend fun loadItemRecordDataAction(
        itemId: String,
        userId: String,
        pageToken: String,
        refreshState: RefreshState
    ) {

        val loadData = CorePostRepository.fetchItemActionRecords(
            itemId,
            userId,
            if (MessageType.matches(pageSource)) "0" else "1",
            pageToken
        ).await()

        val data = filterUnseenPosts(loadData)

        // The count is taken from the unfiltered response's extra, so posts dropped as already
        // seen still count. Only a Refresh updates it, so later pages leave it unchanged.
        if (refreshState == RefreshState.Refresh) {
            notifyPostItemRecordCount(loadData.extra?.actionCount)
        }
        postPageLiveData.value = data
    }


    ///帖子操作请求
    class PostActionRequestBlock(
        private val showLoading: Boolean,
        private val actionType: String,
        private val itemId: String,
        private val continuation: CancellableContinuation<Boolean?>,
        private val model: CorePostViewModel
    ) : (HttpRequestDsl) -> Unit {
        /**
         * Wires the DSL. Success resumes with performItemAction's result, failure goes to
         * PostActionErrorHandler, and showLoading sets loadingType to 1.
         */
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                CorePostRepository.performItemAction(actionType, itemId).await().let {
                    continuation.resume(it, PostActionNoopHandler)
                }
            }
            rxHttpRequest.setOnError(
                PostActionErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.loadingType = 1
            }
        }

        /**
         * Passed as the onCancellation callback of resume, so a coroutine already cancelled when
         * the value arrives discards it without further action.
         */
        object PostActionNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class PostActionErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Boolean?>
        ) : (Throwable) -> Unit {
            /**
             * The flag is set before resuming, so by the time the suspended caller receives null,
             * loadErrorLiveData already holds true.
             */
            override fun invoke(it: Throwable) {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                model.loadErrorLiveData.value = true
                continuation.resume(null, PostActionErrorNoopHandler)
            }

            object PostActionErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }

    }


    ///置顶请求
    class ItemTopRequestBlock(
        private val showLoading: Boolean,
        private val itemId: String?,
        private val continuation: CancellableContinuation<Any?>,
        private val model: CorePostViewModel

    ) : (HttpRequestDsl) -> Unit {
        /**
         * Success resumes with true regardless of what fetchTopItem returns; failure is handled by
         * ItemTopErrorHandler.
         */
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                CorePostRepository.fetchTopItem(itemId).await()
                continuation.resume(true, ItemTopNoopHandler)
            }
            rxHttpRequest.setOnError(
                ItemTopErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.loadingType = 1
            }
        }

        object ItemTopNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class ItemTopErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Any?>

        ) : (Throwable) -> Unit {
            /**
             * Same failure sequence as the other request blocks: toast, error flag, then resume
             * with null.
             */
            override fun invoke(it: Throwable) {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                model.loadErrorLiveData.value = true
                continuation.resume(null, ItemTopErrorNoopHandler)
            }

            object ItemTopErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }

    }

    ///列表请求
    class ListRequestBlock(
        private val showLoading: Boolean,
        private val itemId: String?,
        private val userId: String?,
        private val ids: MutableList<String>?,
        private val continuation: CancellableContinuation<Any?>,
        private val model: CorePostViewModel

    ) : (HttpRequestDsl) -> Unit {
        /**
         * Delegates the request to ItemConfigCoroutine, forwarding the constructor values in
         * order, so userId is used as the visible config and ids as the permission user ids.
         */
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest(
                ItemConfigCoroutine(
                    itemId,
                    userId,
                    ids,
                    continuation
                )
            )
            rxHttpRequest.setOnError(
                ListErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.loadingType = 1
            }
        }

        class ListErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Any?>
        ) : (Throwable) -> Unit {
            /**
             * The toast and the error flag come before the null result reaches the caller of
             * itemConfig.
             */
            override fun invoke(it: Throwable) {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                model.loadErrorLiveData.value = true
                continuation.resume(null, ItemConfigNoOpErrorHandlerB)
            }

            object ItemConfigNoOpErrorHandlerB : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }


    }

    ///取消回调，无操作
    object ReloadNoopHandler : (Throwable) -> Unit {
        /**
         * Serves as the onCancellation callback for ItemConfigCoroutine's resume.
         */
        override fun invoke(it: Throwable) {
        }
    }


    ///屏蔽请求
    class PostBlockRequestBlock(
        private val showLoading: Boolean,
        private val bizType: String,
        private val bizId: String?,
        private val continuation: CancellableContinuation<Boolean?>,
        private val model: CorePostViewModel
    ) : (HttpRequestDsl) -> Unit {
        /**
         * Success resumes with blockItem's Boolean result; failure goes to PostBlockErrorHandler.
         */
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                CorePostRepository.blockItem(bizType, bizId).await().let {
                    continuation.resume(it, PostBlockNoopHandler)
                }
            }
            rxHttpRequest.setOnError(
                PostBlockErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.loadingType = 1
            }
        }

        object PostBlockNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class PostBlockErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Boolean?>
        ) : (Throwable) -> Unit {
            /**
             * Resumes with null after the toast and the error flag, so postBlock returns null on
             * any failure.
             */
            override fun invoke(it: Throwable) {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                model.loadErrorLiveData.value = true
                continuation.resume(null, PostBlockErrorNoopHandler)
            }

            object PostBlockErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }
    }


    ///记录列表请求: the item, the user and the page token, in the order loadItemRecordData takes them
    class LoadItemRecordDataAction(
        private val model: CorePostViewModel,
        private val itemId: String?,
        private val userId: String?,
        private val pageToken: String?,
        private val refreshState: RefreshState
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Null arguments become empty strings before the call, because loadItemRecordDataAction
         * takes non-null values.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            model.loadItemRecordDataAction(itemId.orEmpty(), userId.orEmpty(), pageToken.orEmpty(), refreshState)
        }
    }

    ///设置请求: updates the item's visible config and resumes with true
    class ItemConfigCoroutine(
        private val itemId: String?,
        private val visibleConfig: String?,
        private val permissionUserIds: MutableList<String>?,
        private val continuation: CancellableContinuation<Any?>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Resumes with true once updateItemConfig completes. An exception from it reaches the
         * surrounding DSL's error handler instead of this code.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            CorePostRepository.updateItemConfig(itemId, visibleConfig, permissionUserIds).await()
            continuation.resume(true, ReloadNoopHandler)
        }
    }
}
