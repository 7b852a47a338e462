/*
 * Loads the user's favorite schools page by page, with an optional keyword filter,
 * pull-to-refresh, appending of later pages and adding a school to the comparison list. The
 * first-page load, refresh and loadMore all share currentPage and listGeneration. A reset bumps
 * the generation, so a later-page result that finishes after the reset is ignored. Results reach
 * the UI through state flows, and one-off messages go through a channel. EventBus registration in
 * init is paired with unregistration in onCleared, and while registered, unfavorite events remove
 * rows from the shown list.
 */
package com.renvator.school.ui.favorite

import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.repository.SchoolRepository
import com.renvator.school.data.repository.SchoolWikiError
import com.renvator.school.di.CompareManager
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import app.school.model.toSchoolListModel
import dagger.hilt.android.lifecycle.HiltViewModel
import event.SchoolFavoriteStatusChangedEvent
import events.EventBusHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@HiltViewModel
class SchoolFavoriteViewModel @Inject constructor(
    private val repository: SchoolRepository,
    private val compareManager: CompareManager
) : BaseViewModel() {

    companion object {
        const val pageSize = 20L
    }

    private var keyword: String? = null

    val compareCount: StateFlow<Int> = compareManager.pageCountFlow()

    /**
     * Ids of the schools held by compareManager; the flow starts on first collection and holds an
     * empty set until then.
     */
    val favoriteIds: StateFlow<Set<Long>> = compareManager.schoolsState()
        .map { items -> items.map { it.schoolId }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptySet())

    private val listState = MutableStateFlow<FavoriteState>(FavoriteState.Loading)
    val listStateFlow = listState.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()

    private val isLoadingMore = MutableStateFlow(false)
    val isLoadingMoreFlow = isLoadingMore.asStateFlow()

    private val hasMore = MutableStateFlow(false)
    val hasMoreFlow = hasMore.asStateFlow()

    /**
     * The buffer lets sends return without waiting for a collector until it fills; receiveAsFlow
     * hands each message to a single collector.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)
    val messageFlow = messageChannel.receiveAsFlow()

    /**
     * Last page merged into the list; loadMore advances it only on success.
     */
    private var currentPage = 1L

    // Bumped whenever the list restarts from the first page, so older load-more results are dropped.
    private var listGeneration = 0

    init {
        EventBusHelper.register(this)
        loadFirstPage()
        viewModelScope.launch { compareManager.loadSchools() }
    }

    /**
     * Shows Loading and starts over at page 1. The generation bump makes any loadMore still
     * running discard its result.
     */
    fun loadFirstPage() {
        listState.value = FavoriteState.Loading
        currentPage = 1
        listGeneration++
        viewModelScope.launch {
            repository.fetchFavoritePage(currentPage, pageSize, keyword)
                .onSuccess { page ->
                    // More pages exist while the pages seen so far hold fewer items than the total
                    hasMore.value = page.list.current * page.list.size < page.list.total
                    listState.value = FavoriteState.Success(page.list.records)
                }
                .onFailure { listState.value = FavoriteState.Failure(it.toError()) }
        }
    }

    fun onAddCompare(item: SchoolListItem) {
        val compareItem = item.toSchoolListModel()
        // If the conversion yields null, a fixed message is sent and nothing is added.
        if (compareItem == null) {
            viewModelScope.launch { messageChannel.send("\u5b66\u6821\u4fe1\u606f\u5f02\u5e38") }
            return
        }
        viewModelScope.launch {
            // Only the two toast results produce a message; navigation results are not acted on
            // here.
            when (val result = compareManager.addToCompare(compareItem, CompareSource.LIST_CELL)) {
                is CompareEvent.ShowToast -> messageChannel.send(result.message)
                is CompareEvent.NavigateAndToast -> messageChannel.send(result.message)
                CompareEvent.NavigateToCompare, CompareEvent.Noop -> Unit
            }
        }
    }

    fun setKeyword(value: String?) {
        // Blank input counts as no keyword, so with keyword null, setKeyword("  ") returns early
        // without reloading.
        val newKeyword = value?.takeIf { it.isNotBlank() }
        if (keyword == newKeyword) return
        keyword = newKeyword
        loadFirstPage()
    }

    fun loadMore() {
        // Allows one page request at a time, none during a refresh, and none until a successful
        // load has set hasMore.
        if (isRefreshing.value || isLoadingMore.value || !hasMore.value) return
        val nextPage = currentPage + 1
        val generation = listGeneration
        isLoadingMore.value = true
        viewModelScope.launch {
            repository.fetchFavoritePage(nextPage, pageSize, keyword)
                .onSuccess { page ->
                    if (generation != listGeneration) return@onSuccess
                    currentPage = nextPage
                    // Example: page 2 with size 20 and total 45 gives 40 < 45, so more remain; on
                    // page 3, 60 >= 45 stops paging.
                    hasMore.value = page.list.current * page.list.size < page.list.total
                    val current = (listState.value as? FavoriteState.Success)?.items.orEmpty()
                    // Drops records whose id is already shown, so a school returned on two pages
                    // appears once.
                    val existingIds = current.mapTo(HashSet(current.size)) { it.id }
                    val deduplicated = page.list.records.filter { it.id !in existingIds }
                    listState.value = FavoriteState.Success(current + deduplicated)
                }
                .onFailure { messageChannel.send(it.toError().userMessage) }
            isLoadingMore.value = false
        }
    }

    /**
     * Unlike loadFirstPage, this keeps the current list visible and reports a failure only as a
     * message.
     */
    fun refresh() {
        if (isRefreshing.value) return
        isRefreshing.value = true
        currentPage = 1
        listGeneration++
        viewModelScope.launch {
            repository.fetchFavoritePage(currentPage, pageSize, keyword)
                .onSuccess { page ->
                    hasMore.value = page.list.current * page.list.size < page.list.total
                    listState.value = FavoriteState.Success(page.list.records)
                }
                .onFailure { messageChannel.send(it.toError().userMessage) }
            isRefreshing.value = false
        }
    }

    override fun onCleared() {
        EventBusHelper.unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolFavoriteStatusChanged(event: SchoolFavoriteStatusChangedEvent) {
        // Only un-collect events change the list; newly collected schools are not inserted here.
        if (event.isCollected) return
        val current = (listState.value as? FavoriteState.Success)?.items ?: return
        val filtered = current.filterNot { it.id == event.schoolId }
        // State is replaced only when a row with that id was actually removed.
        if (filtered.size != current.size) {
            listState.value = FavoriteState.Success(filtered)
        }
    }

    /**
     * Errors that are not already SchoolWikiError become Unknown, carrying the throwable's message
     * or an empty string.
     */
    private fun Throwable.toError(): SchoolWikiError = when (this) {
        is SchoolWikiError -> this
        else -> SchoolWikiError.Unknown(message.orEmpty())
    }
}
