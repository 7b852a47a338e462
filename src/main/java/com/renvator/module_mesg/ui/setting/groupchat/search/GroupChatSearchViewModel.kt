/*
 * Runs keyword searches over one group's chat messages through ImGroupManager and publishes paged
 * results to LiveData. A query first waits out a 500 ms debounce, then fetches page 0 with an
 * empty cursor. loadMore reuses the stored keyword, cursor and page index to fetch the next page.
 * searchJob doubles as an in-flight flag: loadMore refuses to start while it is non-null, and the
 * request coroutine clears it on success or failure. After each success pageState holds the
 * accumulated list, while resultsLiveData receives only the newest page on load-more.
 */
package com.renvator.module_mesg.ui.setting.groupchat.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.RefreshState
import app.model.BasePageListUiState
import app.util.Logger
import com.talvirel.module_im.ImGroupManager
import com.renvator.library_basics.base.BaseViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 群组聊天内容搜索 ViewModel
 *    - 支持关键词搜索聊天记录
 *    - 支持分页加载更多结果
 *    - 防抖搜索（延迟执行）
 */
class GroupChatSearchViewModel : BaseViewModel() {

    companion object {
        const val TAG = "GroupChatSearchViewModel"
        const val SEARCH_DELAY_MS = 500L // 延迟500ms执行搜索
        const val PAGE_SIZE = 20 // 每页数量
    }

    /**
     * 搜索结果 LiveData
     */
    val resultsLiveData = MutableLiveData<BasePageListUiState<V2TIMMessage>>()

    /**
     * 当前页面 UI 状态
     */
    var pageState: BasePageListUiState<V2TIMMessage>? = null

    /**
     * 错误状态 LiveData
     */
    val errorLiveData = MutableLiveData<BasePageListUiState<V2TIMMessage>>()

    /**
     * 当前搜索关键词（用于加载更多时保持搜索条件）
     */
    val keywordLiveData = MutableLiveData<String?>()

    /**
     * 群组ID
     */
    private var groupId: String? = null

    /**
     * 当前页码
     */
    private var pageIndex = 0

    /**
     * 搜索游标（用于分页）
     */
    private var cursor: String = ""

    /**
     * 是否还有更多数据
     */
    var hasMore: Boolean = true

    /**
     * 搜索任务
     */
    private var searchJob: Job? = null

    /**
     * 设置群组ID并重置搜索状态
     */
    fun setGroupId(id: String?) {
        groupId = id
        // clearState does not touch searchJob, so a search already running keeps going after the
        // group changes.
        clearState()
    }

    /**
     * 搜索聊天内容
     * @param keyword 搜索关键词
     */
    fun searchChatContent(keyword: String) {
        if (keyword.isBlank()) {
            // A blank keyword publishes an empty, no-more state on errorLiveData instead of
            // resultsLiveData, and leaves any pending search job running.
            pageState =
                BasePageListUiState(items = emptyList(), refreshType = RefreshState.Refresh, hasMore = false)
            errorLiveData.value = pageState
            return
        }

        keywordLiveData.value = keyword

        // 取消之前的搜索任务
        searchJob?.cancel()

        // 延迟执行搜索（防抖）
        searchJob = viewModelScope.launch {
            // Each new call cancels the previous job before its delay ends, so only the last
            // keyword typed within 500 ms reaches performSearch.
            delay(SEARCH_DELAY_MS)
            performSearch(keyword, 0, "")
        }
    }

    /**
     * 加载更多搜索结果
     */
    fun loadMore() {
        val keyword = keywordLiveData.value
        // A non-null searchJob means a debounce or request is still pending, so load-more waits
        // rather than sending a parallel request with a stale cursor.
        if (keyword.isNullOrBlank() || !hasMore || searchJob != null) {
            return
        }

        // 如果cursor为空，说明没有更多数据了
        if (cursor.isEmpty()) {
            hasMore = false
            return
        }

        performSearch(keyword, pageIndex + 1, cursor)
    }

    /**
     * 执行搜索
     */
    private fun performSearch(keyword: String, page: Int, currentCursor: String) {
        val currentGroupId = groupId ?: run {
            Logger.errorTagged(TAG, "Group ID is empty")
            errorLiveData.value = pageState
            return
        }

        // This replaces the debounce job in searchJob, so a cancel from searchChatContent or
        // resetSearch reaches the actual request.
        searchJob = viewModelScope.launch {
            try {
                val result = ImGroupManager.searchMessages(
                    groupId = currentGroupId,
                    keywords = listOf(keyword),
                    pageSize = PAGE_SIZE,
                    cursor = currentCursor
                )

                if (result != null) {
                    handleSearchSuccess(result, page)
                } else {
                    Logger.errorTagged(TAG, "handleSearchSuccess: result is null")
                    showSearchError()
                }
                searchJob = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a superseded search ends without reporting an error
                // or nulling searchJob, which the newer search has already reassigned.
                throw e
            } catch (e: Exception) {
                Logger.errorTagged(TAG, "performSearch error: ${e.message}")
                showSearchError()
                searchJob = null
            }
        }
    }

    /**
     * 处理搜索成功
     * @param result 搜索结果
     * @param page 当前页码
     */
    private fun handleSearchSuccess(result: V2TIMMessageSearchResult, page: Int) {
        // 从搜索结果中提取消息列表
        val itemList = mutableListOf<V2TIMMessage>()
        result.messageSearchResultItems?.forEach { item ->
            item.messageList?.let { messages ->
                itemList.addAll(messages)
            }
        }

        val itemCursor = result.searchCursor ?: ""

        // Page 0 starts from an empty list and resets the paging fields, while later pages append
        // to the list kept in pageState.
        val currentPageItems = if (page == 0) {
            pageIndex = 0
            cursor = ""
            emptyList()
        } else {
            pageState?.items ?: emptyList()
        }
        // Read before cursor is overwritten below, so for load-more this is the cursor that
        // produced this page's request.
        val previousCursor = if (page == 0) "" else cursor

        // 过滤已存在的重复消息
        val existingMsgIds = currentPageItems.mapNotNull { it.msgID }.toSet()
        // Messages whose msgID is null or empty are never treated as duplicates.
        val filteredItems = itemList.filterNot { item ->
            item.msgID?.takeIf { it.isNotEmpty() }?.let { existingMsgIds.contains(it) } ?: false
        }
        if (filteredItems.size < itemList.size) {
            Logger.warnTagged(TAG, "检测到 ${itemList.size - filteredItems.size} 条重复消息，已过滤")
        }

        cursor = itemCursor
        pageIndex = page
        // Paging stops on an empty cursor, or when a load-more returns the same cursor with
        // nothing new. For example, if page 2 returns "c2", the previous cursor was also "c2" and
        // all 20 messages are duplicates, hasMore becomes false, which prevents an endless repeat.
        hasMore = itemCursor.isNotEmpty() && (page <= 0 || itemCursor != previousCursor || filteredItems.isNotEmpty())

        val combinedItems = currentPageItems + filteredItems

        // On load-more the emitted state carries only this page's new items. The pageState field
        // below keeps the full combined list for later pages and for error re-emission.
        val permissionViewings = if (page == 0) combinedItems else filteredItems
        val hasMoreFlag = hasMore
        val pageState = BasePageListUiState(
            items = permissionViewings,
            refreshType = if (page == 0) RefreshState.Refresh else RefreshState.LoadMore,
            hasMore = hasMoreFlag
        )
        this.pageState = BasePageListUiState(
            items = combinedItems,
            refreshType = if (page == 0) RefreshState.Refresh else RefreshState.LoadMore,
            hasMore = hasMore
        )
        resultsLiveData.value = pageState
    }

    /**
     * 显示搜索错误
     */
    fun showSearchError() {
        // Re-emits the last accumulated state, which is null until setGroupId, resetSearch or a
        // search first assigns it.
        errorLiveData.value = pageState
        Logger.errorTagged(TAG, "Group search error")
    }

    /**
     * 清空搜索结果
     */
    fun resetSearch() {
        // 取消搜索任务
        searchJob?.cancel()
        // Nulling the job reopens loadMore's in-flight guard.
        searchJob = null

        clearState()
    }

    /**
     * 重置搜索状态
     */
    private fun clearState() {
        // 清空状态
        keywordLiveData.value = null
        pageIndex = 0
        cursor = ""
        hasMore = true

        // Pushed as a Refresh with no items so observers drop earlier results.
        pageState = BasePageListUiState(items = emptyList(), refreshType = RefreshState.Refresh, hasMore = false)

        resultsLiveData.value = pageState
    }
}
