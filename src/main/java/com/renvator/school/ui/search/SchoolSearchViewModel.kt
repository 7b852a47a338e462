/*
 * Runs a paged school search by keyword and adds results to a shared compare list. search, refresh
 * and loadMore all query the repository and route the outcome through applyResult or handleError,
 * which update the page, hasMore and searchState. Each public call records its coroutine in
 * loadJob, and search, refresh and clearSearch cancel that job first. Errors and compare messages
 * go out once through errors, and the current list state goes out through uiStateFlow.
 */
package com.renvator.school.ui.search

import androidx.lifecycle.viewModelScope
import app.school.model.toSchoolListModel
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.model.SchoolListRequest
import com.renvator.school.data.model.SchoolListResponseData
import com.renvator.school.data.repository.SchoolRepository
import com.renvator.school.data.repository.SchoolWikiError
import com.renvator.school.di.CompareManager
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SchoolSearchViewModel @Inject constructor(
    private val repository: SchoolRepository,
    private val compareManager: CompareManager,
) : BaseViewModel() {

    /**
     * Maps the compare list to its school ids, with eager sharing so the set is current before any
     * collector attaches.
     */
    val compareItems: StateFlow<Set<Long>> = compareManager.schoolsState()
        .map { items -> items.map { it.schoolId }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * The buffered channel lets sends proceed without a collector, and receiveAsFlow gives each
     * message to a single collector.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)
    val errors: Flow<String> = errorChannel.receiveAsFlow()

    private val searchState = MutableStateFlow<SearchState>(SearchState.Initial)
    val uiStateFlow = searchState.asStateFlow()

    private val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    private val loadingMore = MutableStateFlow(false)
    val loadingMoreFlow = loadingMore.asStateFlow()

    /**
     * page holds the page number the server last returned, not the one requested, and changes only
     * on success.
     */
    private var page = 1
    private var hasMore = false
    private var keyword: String = ""
    
    private var loadJob: Job? = null

    fun onLoadMore() = loadMore()

    private fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    fun onAddCompare(item: SchoolListItem) {
        val model = item.toSchoolListModel()
        // If conversion fails, a fixed message is sent instead of calling the compare manager.
        if (model == null) {
            viewModelScope.launch {
                errorChannel.send("学校信息异常")
            }
            return
        }
        viewModelScope.launch {
            // Both toast-bearing events forward their message, and any other result is ignored.
            when (val result = compareManager.addToCompare(model, CompareSource.LIST_CELL)) {
                is CompareEvent.ShowToast -> {
                    errorChannel.send(result.message)
                }
                is CompareEvent.NavigateAndToast -> {
                    errorChannel.send(result.message)
                }
                else -> Unit
            }
        }
    }

    fun search(newKeyword: String) {
        val trimmed = newKeyword.trim()
        // Blank or whitespace-only input resets the screen instead of querying.
        if (trimmed.isEmpty()) {
            clearSearch()
            return
        }
        keyword = trimmed
        // Cancelling first stops an older query from overwriting the new keyword's results or
        // flags.
        cancelLoadJob()
        loadingMore.value = false
        refreshing.value = false
        searchState.value = SearchState.Loading
        loadJob = viewModelScope.launch {
            val result = repository.querySchools(
                SchoolListRequest(current = 1, size = SchoolSearchConstants.PAGE_SIZE, keyword = keyword),
            )
            result.fold(
                onSuccess = { resp -> applyResult(resp, pageNum = 1) },
                onFailure = { handleError(it, pageNum = 1) },
            )
            // The job clears itself only when it finishes, so cancelLoadJob is not called on a job
            // that is already done.
            loadJob = null
        }
    }

    fun researchKeyword() {
        if (keyword.isNotEmpty()) {
            search(keyword)
        }
    }

    fun clearSearch() {
        cancelLoadJob()
        keyword = ""
        page = 1
        hasMore = false
        refreshing.value = false
        loadingMore.value = false
        searchState.value = SearchState.Initial
    }

    fun refresh() {
        // Skips the call while a refresh is running or before any keyword has been searched.
        if (refreshing.value || keyword.isEmpty()) return
        cancelLoadJob()
        refreshing.value = true
        loadingMore.value = false
        loadJob = viewModelScope.launch {
            val result = repository.querySchools(
                SchoolListRequest(current = 1, size = SchoolSearchConstants.PAGE_SIZE, keyword = keyword),
            )
            result.fold(
                onSuccess = { resp -> applyResult(resp, pageNum = 1) },
                onFailure = { handleError(it, pageNum = 1) },
            )
            refreshing.value = false
            loadJob = null
        }
    }

    fun loadMore() {
        // loadMore does not cancel loadJob, so these guards stop it from overlapping a refresh or
        // repeating a page.
        if (loadingMore.value || refreshing.value || !hasMore || keyword.isEmpty()) return
        loadingMore.value = true
        loadJob = viewModelScope.launch {
            // Since page changes only on success, a failed page is requested again with the same
            // number.
            val nextPage = page + 1
            val result = repository.querySchools(
                SchoolListRequest(current = nextPage, size = SchoolSearchConstants.PAGE_SIZE, keyword = keyword),
            )
            result.fold(
                onSuccess = { resp -> applyResult(resp, pageNum = nextPage) },
                onFailure = { handleError(it, pageNum = nextPage) },
            )
            loadingMore.value = false
            loadJob = null
        }
    }

    // Page 1 replaces the list; later pages append only items not already shown.
    private fun applyResult(resp: SchoolListResponseData, pageNum: Int) {
        page = resp.list.current
        // With current 2, size 20 and total 45, 40 < 45 gives true; with current 3, 60 < 45 gives
        // false.
        hasMore = resp.list.current * resp.list.size < resp.list.total
        val newItems = if (pageNum == 1) {
            resp.list.records.distinctBy { it.id }
        } else {
            // If the state is not Success, there is no list to extend, so only the new records are
            // shown.
            val currentItems = (searchState.value as? SearchState.Success)?.items ?: emptyList()
            val existingIds = currentItems.map { it.id }.toHashSet()
            val distinctNewItems = resp.list.records.filter { it.id !in existingIds }
            currentItems + distinctNewItems
        }
        searchState.value = SearchState.Success(items = newItems, hasMore = hasMore, loadMoreError = null)
    }

    private fun handleError(t: Throwable, pageNum: Int) {
        // Errors of other types become Unknown, with an empty message when the throwable has none.
        val error = if (t is SchoolWikiError) t else SchoolWikiError.Unknown(t.message.orEmpty())
        if (pageNum == 1) {
            searchState.value = SearchState.Failure(error)
        } else {
            // A later-page failure keeps the shown list and only sets loadMoreError, and it is
            // dropped if no list is shown.
            val currentState = searchState.value as? SearchState.Success ?: return
            searchState.value = currentState.copy(loadMoreError = error)
        }
    }

    override fun onCleared() {
        // Cancels any pending query before the scope is torn down.
        cancelLoadJob()
        super.onCleared()
    }
}
