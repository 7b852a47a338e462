package com.talvirel.module_core.post.data.viewmodel

import panel.CommonPanelEvent
import status.PostStatus
import message.MessageType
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
     * ConcurrentHashMap never accepts null keys or values. buildCacheKey always returns a non-null
     * string, and cachePostItem only stores non-null items.
     */
    val postCache = ConcurrentHashMap<String, CorePostItemResponse>()
    val postLiveData = MutableLiveData<CorePostItemResponse>()

    //数据列表
    val postPageLiveData = MutableLiveData<CoreItemBasePageResponse<CorePostItemResponse>>()

    //数据加载失败
    val loadErrorLiveData = MutableLiveData<Boolean>()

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

    fun requestItem(itemId: String) {
        this.httpRequest {
            // postValue can be called from any thread. The error state, success state and item are
            // posted together, so observers see a successful load as one update.
            onRequest = {
                CorePostRepository.requestItem(itemId).await().apply {
                    loadErrorLiveData.postValue(false)
                    postLiveData.postValue(this)
                    stateLiveData.postValue(PostStatus.Success)
                }
            }
            onError = {
                stateLiveData.value = PostStatus.Err(ErrorMessages.userMessage(it))
            }
            requestCode = "/content/v1/item"
        }
    }





    /**
     * Drops every post whose user-and-type key is already in postCache. It changes the list of the
     * page passed in and returns that same object. Null or empty pageData leaves an empty list.
     * The cache is not updated inside this loop, so two posts in one page with the same key both
     * stay.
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
        return itemBasePage
    }



    suspend fun fetchPost(id: String) = suspendCancellableCoroutine<CorePostItemResponse?> { cancel ->
        httpRequest(ItemDetailInfoConfigurator(id, cancel))
    }

    suspend fun loadPostItem(id: String) = basicRequest {
        CorePostRepository.requestItem(id).await()
    }

    /**
     * Both conditions are required: pageKey must be non-empty and pageSource must pass
     * MessageType.isPostStatus.
     */
    fun isPostValid() = (!pageKey.isNullOrEmpty() && MessageType.isPostStatus(pageSource))


    suspend fun itemBrowseDuration(
        resp: ItemBrowseDurationResp,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(
            BrowseDurationConfigurator(autoToast, resp, cancel)
        )
    }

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

    suspend fun itemTop(
        type: String?,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(ItemTopRequestBlock(autoToast, type, cancel, this))
    }

    fun loadItemRecordData(
        type: String?,
        userId: String? = null,
        itemId: String? = null,
        refreshState: RefreshState
    ) {
            httpRequest {
                onRequest = LoadItemRecordDataAction(this@CorePostViewModel, type, userId, itemId, refreshState)
                onError = { throwable ->
                    loadErrorLiveData.value = true
                    LogUtils.logString(ErrorMessages.logMessage(throwable))
                }
            }

    }

    /**
     * Keeps the field and the LiveData in step. LiveData's value setter must run on the main
     * thread.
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



    suspend fun postAction(
        type: String,
        id: String,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Boolean?> { cancel ->
        httpRequest(PostActionRequestBlock(autoToast, type, id, cancel, this))
    }

    suspend fun postBlock(
        gameId: String,
        userId: String?,
        autoToast: Boolean = false
    ) = suspendCancellableCoroutine<Boolean?> { cancel ->
        httpRequest(PostBlockRequestBlock(autoToast, gameId, userId, cancel, this))
    }

    suspend fun deleteItem(
        itemId: String?,
        autoToast: Boolean = true
    ) = suspendCancellableCoroutine<Any?> { cancel ->
        httpRequest(DeleteItemRequestBlock(autoToast, itemId, cancel, this))
    }

    // 记录已加载的作品
    fun cachePostItem(postItem: CorePostItemResponse?) {
        // Null items are skipped, so a null item never stores the "post_record_null_null" key. A
        // later item with the same key replaces the earlier one.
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
            // Resolves to true only if the status request completes without throwing. Any error is
            // logged and resolves to false instead of being thrown to the caller.
            onRequest = {
                CorePostRepository.checkItemStatus(itemId).await()
                cancel.resume(true) {}
            }
            onError = {
                LogUtils.logString(ErrorMessages.logMessage(it))
                cancel.resume(false) {}
            }
            if (autoToast)
                this.loadingType = 1
        }
    }



    // 移除已记录的作品
    fun removeCachedPostItem(postItem: CorePostItemResponse?) {
             // A null postItem removes the "post_record_null_null" entry, if one was stored.
             postCache.remove(buildCacheKey(postItem))

    }

    // 触发点击事件
    fun emitPostClick(postClickEvent: PostClickEvent) {
        clickLiveData.value = postClickEvent
    }


    fun buildCacheKey(post: CorePostItemResponse?): String {

        // The key is built from the author's user id and the post type, not from an item id, so
        // all posts by one user with the same type share one entry. A null post or null field
        // becomes the text "null", so a null post gives "post_record_null_null".
        return "post_record_" + post?.userInfo?.userId + "_" + post?.type

    }
}
