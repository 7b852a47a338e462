/*
 * Holds the state of a paged event search for Compose UI. `search` starts a new page sequence from
 * the first page, `loadMore` appends the next page using the stored page token, and `refresh`
 * reloads the first page of the current query. All three send the same list request through
 * `rxHttpRequest` and publish a copy of the accumulated `events` into `results`. A generation
 * counter, bumped by each new search, lets the paging calls tell whether a newer search began
 * while their request was pending.
 */
package com.renvator.event.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renvator.event.model.ActivityListRequest
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import event.EventItem
import api.ActivityListService
import app.ui.state.UiState

/**
 * Paged event search state.
 */
class EventSearchVM : BaseViewModel() {

    var query: String by mutableStateOf("")
        private set

    /**
     * Set true by `search` and false by `reset`; its setter is public, unlike the other state
     * fields.
     */
    var searchInProgress: Boolean by mutableStateOf(false)

    var results: UiState<List<EventItem>> by mutableStateOf(UiState.Success(emptyList()))
        private set

    var hasMore: Boolean by mutableStateOf(false)
        private set

    var loadingMore: Boolean by mutableStateOf(false)
        private set

    var refreshing: Boolean by mutableStateOf(false)
        private set

    /**
     * Null makes the next request ask for the first page, so `search`, `refresh` and `reset` clear
     * it before starting over.
     */
    private var nextPageToken: String? = null
    private var events: MutableList<EventItem> = mutableListOf()
    /**
     * Bumped by every non-blank search; `loadMore` and `refresh` capture it before their request
     * and compare it afterwards.
     */
    private var searchGeneration = 0

    // `first` is true when the request starts a new page sequence (search, refresh).
    private fun buildRequest(first: Boolean): ActivityListRequest =
        ActivityListRequest(
            pageSize = 20,
            pageToken = nextPageToken,
            keyword = query,
            firstScreen = first
        )

    fun reset() {
        query = ""
        searchInProgress = false
        nextPageToken = null
        hasMore = false
        events.clear()
        results = UiState.Success(emptyList())
    }

    fun retrySearch() {
        // Re-runs the stored query, which is already trimmed; does nothing when no query is set.
        if (query.isNotEmpty()) search(query)
    }

    fun search(input: String) {
        val trimmed = input.trim()
        // Blank input such as "  " clears all search state instead of sending a request.
        if (trimmed.isEmpty()) {
            reset()
            return
        }
        query = trimmed
        searchInProgress = true
        results = UiState.Loading
        nextPageToken = null
        hasMore = false
        events.clear()
        searchGeneration++

        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(true))
                events = response.items?.map { it.toEvent() }?.toMutableList()
                    ?: mutableListOf()
                nextPageToken = response.nextPageToken
                hasMore = response.hasMore
                results = UiState.Success(events.toList())
            }
            onError = { error ->
                results = UiState.Error(error.message)
            }
        }
    }

    fun loadMore() {
        // Skips the call while a page request is pending, when the server reported no further
        // pages, or when there is no query.
        if (loadingMore || !hasMore || query.isEmpty()) return
        loadingMore = true
        val generation = searchGeneration

        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(false))
                if (generation == searchGeneration) {
                    val newEvents = response.items?.map { it.toEvent() } ?: emptyList()
                    events.addAll(newEvents)
                    nextPageToken = response.nextPageToken
                    hasMore = response.hasMore
                    results = UiState.Success(events.toList())
                }
                loadingMore = false
            }
            onError = { loadingMore = false }
        }
    }

    fun refresh() {
        if (refreshing || query.isEmpty()) return
        refreshing = true
        // Saves the paging state so a failed refresh can put it back; the token is then cleared so
        // the request fetches the first page.
        val previousToken = nextPageToken
        val previousHasMore = hasMore
        val generation = searchGeneration
        nextPageToken = null
        hasMore = false

        rxHttpRequest {
            onRequest = {
                val response = ActivityListService.fetchActivityList(buildRequest(true))
                events = response.items?.map { it.toEvent() }?.toMutableList()
                    ?: mutableListOf()
                nextPageToken = response.nextPageToken
                hasMore = response.hasMore
                results = UiState.Success(events.toList())
                refreshing = false
            }
            onError = {
                if (generation == searchGeneration) {
                    nextPageToken = previousToken
                    hasMore = previousHasMore
                }
                refreshing = false
            }
        }
    }

    /**
     * Builds a new `EventSearchVM` for any requested class through an unchecked cast.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventSearchVM() as T
    }
}
