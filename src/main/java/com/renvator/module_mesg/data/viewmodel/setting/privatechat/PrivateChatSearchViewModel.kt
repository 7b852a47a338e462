/*
 * Searches the messages of one c2c conversation for a keyword through IMMessageManager and exposes
 * results, loading, empty and error state as LiveData. setConversationId comes first; it
 * normalizes the id and clears prior state. searchChatContent debounces input and starts page 0,
 * loadMore fetches the next page with the stored cursor, and handleSearchSuccess merges pages
 * while dropping repeated msgIDs. searchJob also serves as the busy marker that blocks loadMore
 * while a wait or request is pending.
 */
package com.renvator.module_mesg.data.viewmodel.setting.privatechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvirel.module_im.IMMessageManager
import com.renvator.library_basics.base.BaseViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Logger

/**
 * 私聊内容搜索ViewModel
 */
class PrivateChatSearchViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "PrivateChatSearchViewModel"
        /**
         * 搜索输入防抖延迟
         */
        private const val DEBOUNCE_DELAY_MS = 500L
        private const val PAGE_SIZE = 20
    }

    private var conversationId: String? = null
    /**
     * pageIndex, cursor and hasMore describe the last page loaded; handleSearchSuccess updates
     * them and resetSearch returns them to 0, empty and true.
     */
    private var pageIndex = 0
    private var cursor = ""
    private var hasMore = true
    private var searchJob: Job? = null

    // 搜索结果
    val searchResults = MutableLiveData<List<V2TIMMessage>>()

    // 搜索状态
    val isLoading = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    // 搜索关键词
    val keyword = MutableLiveData<String>()

    /**
     * 设置会话ID
     */
    fun setConversationId(conversationId: String?) {
        // 确保conversationId包含c2c_前缀，避免重复拼接
        this.conversationId = conversationId
            .takeIf { it.isNullOrBlank().not() }
            ?.let { id ->
                if (id.startsWith("c2c_")) {
                    // An id already starting with c2c_ is kept, otherwise 123 becomes c2c_123. A
                    // null or blank id leaves conversationId null, so later searches end in
                    // search_failed.
                    id
                } else {
                    "c2c_$id".also {
                        Logger.warnTagged(TAG, "conversationId 缺少 c2c_ 前缀，已修正: $id -> $it")
                    }
                }
            }
        // resetSearch does not touch searchJob; reset does both.
        resetSearch()
    }

    /**
     * 搜索聊天内容（带防抖）
     */
    fun searchChatContent(keyword: String) {
        // Blank input only sets the search_input_empty key; keyword, results and any pending job
        // stay unchanged.
        if (keyword.isBlank()) {
            errorMessage.value = "search_input_empty"
            return
        }

        this.keyword.value = keyword

        // 取消之前的搜索任务（防抖）
        cancelSearchJob()

        // 启动新的搜索任务
        searchJob = viewModelScope.launch {
            // Each call cancels the previous job, so if "a" then "ab" arrive within 500 ms only
            // "ab" is searched, although keyword.value changes at once.
            delay(DEBOUNCE_DELAY_MS)
            performSearch(keyword, 0, "")
        }
    }

    /**
     * 加载更多搜索结果
     */
    fun loadMore() {
        val currentKeyword = keyword.value?.takeIf { it.isNotBlank() }
        // Paging needs a non-blank keyword and no pending debounce or request job, so repeated
        // scroll triggers do not overlap.
        if (currentKeyword != null && hasMore && searchJob == null) {
            // 空cursor表示无更多
            if (cursor.isEmpty()) {
                hasMore = false
                return
            }
            performSearch(currentKeyword, pageIndex + 1, cursor)
        }
    }

    /**
     * 执行搜索，通过回调处理结果
     */
    private fun performSearch(keyword: String, pageIndex: Int, cursor: String) {
        val currentConversationId = conversationId

        if (currentConversationId == null) {
            Logger.errorTagged(TAG, "会话ID为空，无法搜索")
            errorMessage.value = "search_failed"
            return
        }

        isLoading.value = true
        errorMessage.value = null

        // This launch replaces the debounce job in searchJob, so cancelSearchJob reaches the
        // request while it is in flight.
        searchJob = viewModelScope.launch {
            try {
                // 使用IM SDK的搜索方法
                val result = IMMessageManager.searchMessages(
                    currentConversationId,
                    listOf(keyword),
                    PAGE_SIZE,
                    cursor
                )
                handleSearchSuccess(result, pageIndex)
                // 清空搜索任务引用
                searchJob = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded search stops without reporting
                // search_failed; cancelSearchJob nulls searchJob in that case.
                throw e
            } catch (e: Exception) {
                handleSearchFailure(e)
                searchJob = null
            }
        }
    }

    /**
     * 处理搜索成功
     */
    private fun handleSearchSuccess(result: V2TIMMessageSearchResult?, pageIndex: Int) {
        isLoading.value = false

        if (result != null) {
            // 获取搜索结果项
            val resultItems = result.messageSearchResultItems ?: emptyList()

            // 提取所有消息列表（一个item可能包含多条消息）
            val newMessages = resultItems.flatMap { item ->
                item.messageList ?: emptyList()
            }

            // 分页逻辑：区分pageIndex=0和pageIndex>0的情况
            val searchCursor = result.searchCursor ?: ""

            // searchResults.value 包含所有已加载的数据
            val currentList = if (pageIndex == 0) {
                // 加载第一页，清空旧数据
                this.pageIndex = 0
                // Page 0 drops the old list and paging state, so a new keyword never mixes with
                // earlier results.
                cursor = ""
                emptyList()
            } else {
                // 加载更多，使用现有数据
                searchResults.value ?: emptyList()
            }

            // 第一页没有之前的cursor，加载更多时取当前cursor
            val previousCursor = if (pageIndex == 0) "" else cursor

            // 过滤掉重复的消息（基于 msgID）
            val existingMsgIDs = currentList
                .mapNotNull { it.msgID }
                .toSet()

            // Only messages whose non-empty msgID is already in the loaded list are dropped, and
            // messages without an id are kept. Repeats within the same new page are not compared
            // with each other.
            val filteredNewMessages = newMessages.filter { message ->
                val msgID = message.msgID
                // 只过滤真正存在的重复消息（msgID不为空且已存在）
                // 如果msgID为空或null，不进行过滤，避免误删不同消息
                if (msgID != null && msgID.isNotEmpty() && msgID in existingMsgIDs) {
                    false // 重复消息，过滤掉
                } else {
                    true // 不重复或msgID为空，保留
                }
            }

            // 记录重复消息数量（用于调试）
            if (filteredNewMessages.size < newMessages.size) {
                val duplicateCount = newMessages.size - filteredNewMessages.size
                Logger.warnTagged(TAG, "检测到 $duplicateCount 条重复消息，已过滤")
            }

            // previousCursor was read before this assignment, so the hasMore check compares the
            // returned cursor with the one sent.
            cursor = searchCursor
            this.pageIndex = pageIndex

            // searchCursor为空表示无更多
            hasMore = if (searchCursor.isEmpty()) {
                // An empty cursor ends paging. If a later page sent with cursor X returns X again,
                // hasMore stays true only if that page added new messages, so the same page is not
                // requested forever.
                false
            } else if (pageIndex > 0 && searchCursor == previousCursor) {
                // 第二页及以后，如果searchCursor与之前的相同，只有还有新数据时才认为有更多
                filteredNewMessages.isNotEmpty()
            } else {
                true
            }

            val mergedList = currentList + filteredNewMessages
            searchResults.value = mergedList
            // isEmpty follows the merged list, so a later page with nothing new leaves it false
            // when earlier pages had results.
            isEmpty.value = mergedList.isEmpty()
        } else {
            Logger.errorTagged(TAG, "handleSearchSuccess: result is null")
            // A null result is handled as a failure, and the list shown so far is kept.
            handleSearchFailure(Exception("Search results is empty"))
        }
    }

    /**
     * 处理搜索失败
     */
    private fun handleSearchFailure(exception: Exception) {
        isLoading.value = false
        // errorMessage gets a fixed key rather than the exception text, which only goes to the
        // log.
        errorMessage.value = "search_failed"
        Logger.errorTagged(TAG, "Search failed: ${exception.message}")
    }

    /**
     * 重置搜索状态
     */
    private fun resetSearch() {
        searchResults.value = emptyList()
        isLoading.value = false
        isEmpty.value = false
        errorMessage.value = null
        keyword.value = null
        pageIndex = 0
        cursor = ""
        hasMore = true
    }

    /**
     * 取消搜索任务
     */
    private fun cancelSearchJob() {
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * 取消搜索任务并重置搜索状态
     */
    fun reset() {
        // Cancelling first keeps a running request from writing results back after the state is
        // cleared.
        cancelSearchJob()
        resetSearch()
    }
}
