/*
 * Keeps the filter fields and a paged list of events as Compose state, and loads pages through
 * ActivityListService. loadEvents runs at construction and starts again from the first page.
 * loadMore appends the next page, and refresh reloads the first page while the current list stays
 * visible. All three build their request with buildRequest, which reads the current filters and
 * the shared nextPageToken, so the token must be null before any first-page request. Factory
 * passes an initial category id into the constructor.
 */
package com.renvator.event.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renvator.event.model.ActivityListRequest
import event.EventItem
import api.ActivityListService
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import app.ui.state.UiState
import kotlinx.coroutines.delay

class EventHomeVM(initialCategoryId: String? = null) : BaseViewModel() {

    // 筛选条件
    var categoryId by mutableStateOf(initialCategoryId)
    /**
     * Replaced by the response's city list after first-page loads, but only when that list is
     * non-null.
     */
    var cityList by mutableStateOf<List<String>>(emptyList())
    var tagList by mutableStateOf<List<String>?>(null)
    var keyword by mutableStateOf("")
    var sortType by mutableStateOf<Int?>(null)
    /**
     * Sent as a one-element city list, or as no city filter when null.
     */
    var locationName by mutableStateOf<String?>(null)

    // 事件列表 & UI 状态
    var eventsState by mutableStateOf<UiState<List<EventItem>>>(UiState.Loading)
        private set
    var isLoadingMore by mutableStateOf(false)
        private set
    var isRefreshing by mutableStateOf(false)
        private set
    var hasMore by mutableStateOf(true)
        private set

    /**
     * Paging cursor from the last response. Null means the next request fetches the first page.
     */
    private var nextPageToken: String? = null
    /**
     * The UI only ever receives copies made with toList, so appending here does not change a
     * Success state that was already published.
     */
    private var events = mutableListOf<EventItem>()

    init {
        loadEvents()
    }

    /**
     * The page size is fixed at 20. A blank keyword such as "  " is sent as null, and a
     * locationName of "A" becomes city = ["A"].
     */
    private fun buildRequest(isFirstPage: Boolean): ActivityListRequest {
        return ActivityListRequest(
            pageSize = 20,
            pageToken = nextPageToken,
            keyword = keyword.ifBlank { null },
            businessLine = categoryId,
            city = locationName?.let { listOf(it) },
            firstScreen = isFirstPage
        )
    }

    /**
     * Unlike refresh, this clears the list and shows Loading, so the UI drops its old items before
     * the response arrives.
     */
    fun loadEvents() {
        eventsState = UiState.Loading
        nextPageToken = null
        hasMore = true
        events.clear()
        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(true))
                events = (response.items?.map { it.toEvent() } ?: emptyList()).toMutableList()
                nextPageToken = response.nextPageToken
                hasMore = response.hasMore
                // 只有 cityList 有值时才更新城市库
                response.cityList?.let { cityList = it }
                eventsState = UiState.Success(events.toList())
            }
            // The list was already cleared above, so an error leaves no items behind.
            onError = { eventsState = UiState.Error(ErrorMessages.getErrorMessage(it)) }
        }
    }

    fun loadMore() {
        // Stops a second page request while one is in flight, and stops any request once the
        // server reports no more pages.
        if (isLoadingMore || !hasMore) return
        isLoadingMore = true
        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(false))
                events.addAll(response.items?.map { it.toEvent() } ?: emptyList())
                nextPageToken = response.nextPageToken
                hasMore = response.hasMore
                eventsState = UiState.Success(events.toList())
                isLoadingMore = false
            }
            // The cursor is left untouched, so the next loadMore retries the same page.
            onError = { isLoadingMore = false }
        }
    }

    fun refresh() {
        if (isRefreshing) return
        isRefreshing = true
        // Saved so that a failed refresh can restore the paging position.
        val previousToken = nextPageToken
        val previousHasMore = hasMore
        // Reset before the request because buildRequest reads nextPageToken; a stale token would
        // request a later page flagged as the first screen.
        nextPageToken = null
        hasMore = true
        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(true))
                events = (response.items?.map { it.toEvent() } ?: emptyList()).toMutableList()
                nextPageToken = response.nextPageToken
                hasMore = response.hasMore
                // 只有 cityList 有值时才更新城市库
                response.cityList?.let { cityList = it }
                eventsState = UiState.Success(events.toList())
                delay(500)
                isRefreshing = false
            }
            // On failure the previous list, state and paging position stay; the indicator is cleared.
            onError = {
                nextPageToken = previousToken
                hasMore = previousHasMore
                isRefreshing = false
            }
        }
    }

    /**
     * Lets the initial category id reach the constructor, because the default provider needs a
     * no-argument constructor.
     */
    class Factory(private val categoryId: String? = null) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            EventHomeVM(categoryId) as T
    }
}
