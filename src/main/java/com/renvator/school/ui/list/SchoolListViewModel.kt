/*
 * Drives a paged, filterable school list. Filter picks are edited as drafts in four set flows
 * while one panel is open. applySelection copies the drafts into _filterSelection, which
 * buildRequest reads, and restarts paging at page 1. fetchPage cancels any running load before
 * starting another, and each response is merged into listStateFlow according to its page. Compare
 * state is read from CompareManager, and user-facing text goes out through a buffered channel.
 */
package com.renvator.school.ui.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.school.model.FilterKind
import app.school.model.SchoolListFilterState
import app.school.model.toSchoolListModel
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.school.data.model.SchoolListFilters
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
class SchoolListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: SchoolRepository,
    private val compareManager: CompareManager
) : BaseViewModel() {

    /**
     * Seeds the committed city filter from the comma-separated "filter_city" argument; for example
     * " A, ,B" yields {"A","B"}, and a missing key yields an empty set. The drafts still start
     * empty until a panel is opened.
     */
    private val initialCities = savedStateHandle.get<String>("filter_city")
        ?.split(",")
        ?.map { it.trim() }
        ?.filter { it.isNotBlank() }
        ?.toSet()
        ?: emptySet()

    /**
     * loadJob is the only running list request, and fetchPage replaces it. currentPage and hasMore
     * are set only from server responses and gate loadMore.
     */
    private var loadJob: Job? = null
    private var currentPage = 1
    private var hasMore = false

    private val _listState = MutableStateFlow<SchoolListState>(SchoolListState.Loading)
    val listStateFlow: StateFlow<SchoolListState> = _listState.asStateFlow()

    /**
     * Committed filters: only applySelection changes them after construction, and every request is
     * built from them.
     */
    private val _filterSelection = MutableStateFlow(
        if (initialCities.isEmpty()) SchoolListFilterState() else SchoolListFilterState(
            cities = initialCities
        )
    )
    val filterSelectionFlow: StateFlow<SchoolListFilterState> = _filterSelection.asStateFlow()

    private val _filterOptions = MutableStateFlow<SchoolListFilters>(SchoolListFilters())
    val filterOptionsFlow: StateFlow<SchoolListFilters> = _filterOptions.asStateFlow()

    /**
     * Draft city picks; they change what is fetched only once applySelection commits them.
     */
    private val _selectedCities = MutableStateFlow<Set<String>>(emptySet())
    val selectedCitiesFlow: StateFlow<Set<String>> = _selectedCities.asStateFlow()

    private val _selectedStages = MutableStateFlow<Set<String>>(emptySet())
    val selectedStagesFlow: StateFlow<Set<String>> = _selectedStages.asStateFlow()

    private val _selectedBuckets = MutableStateFlow<Set<String>>(emptySet())
    val selectedBucketsFlow: StateFlow<Set<String>> = _selectedBuckets.asStateFlow()

    private val _selectedCurriculums = MutableStateFlow<Set<String>>(emptySet())
    val selectedCurriculumsFlow: StateFlow<Set<String>> = _selectedCurriculums.asStateFlow()

    /**
     * The filter panel now open, or null when none is.
     */
    private val _activeFilterType = MutableStateFlow<FilterKind?>(null)
    val activeFilterTypeFlow: StateFlow<FilterKind?> = _activeFilterType.asStateFlow()

    /**
     * Set only for a refresh, so the current list stays visible; a first-page load shows
     * SchoolListState.Loading instead.
     */
    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    private val _loadingMore = MutableStateFlow(false)
    val loadingMoreFlow: StateFlow<Boolean> = _loadingMore.asStateFlow()

    val compareCount: StateFlow<Int> = compareManager.pageCountFlow()
    /**
     * Stays emptySet until CompareManager first emits, and is collected from creation on.
     */
    val compareIds: StateFlow<Set<Long>> = compareManager.schoolsState()
        .map { items -> items.map { it.schoolId }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * Each message goes to a single collector and is not replayed once consumed.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)

    val messageFlow: Flow<String> = messageChannel.receiveAsFlow()

    /**
     * The filter options and the first page load concurrently, so a page can arrive before the
     * options; loadFilterOptions patches the list state for that case.
     */
    init {
        loadFilterOptions()
        fetchPage(1)
        viewModelScope.launch { compareManager.loadSchools() }
    }

    /**
     * Adds the city if absent and removes it if present; the other three toggles follow the same
     * rule.
     */
    fun toggleCity(city: String) {
        val current = _selectedCities.value
        _selectedCities.value = if (current.contains(city)) current - city else current + city
    }

    fun toggleStage(stage: String) {
        val current = _selectedStages.value
        _selectedStages.value = if (current.contains(stage)) current - stage else current + stage
    }

    fun toggleBucket(bucket: String) {
        val current = _selectedBuckets.value
        _selectedBuckets.value = if (current.contains(bucket)) current - bucket else current + bucket
    }

    fun toggleCurriculum(c: String) {
        val current = _selectedCurriculums.value
        _selectedCurriculums.value = if (current.contains(c)) current - c else current + c
    }

    /**
     * Tapping the open panel again closes it and discards its drafts. Opening a different panel
     * resets all four drafts to the committed values, so unapplied edits in the previous panel are
     * lost.
     */
    fun selectFilterType(type: FilterKind) {
        if (_activeFilterType.value == type) {
            revertSelection()
        } else {
            val committed = _filterSelection.value
            _selectedCities.value = committed.cities
            _selectedStages.value = committed.stages
            _selectedBuckets.value = committed.tuitionBuckets
            _selectedCurriculums.value = committed.curriculums
            _activeFilterType.value = type
        }
    }

    /**
     * Clears the drafts of the open panel only, or all four when no panel is open. Nothing is
     * fetched until applySelection.
     */
    fun clearActiveFilter() {
        when (_activeFilterType.value) {
            FilterKind.CITY -> _selectedCities.value = emptySet()
            FilterKind.STAGE -> _selectedStages.value = emptySet()
            FilterKind.TUITION -> _selectedBuckets.value = emptySet()
            FilterKind.CURRICULUM -> _selectedCurriculums.value = emptySet()
            null -> {
                _selectedCities.value = emptySet()
                _selectedStages.value = emptySet()
                _selectedBuckets.value = emptySet()
                _selectedCurriculums.value = emptySet()
            }
        }
    }

    /**
     * Commits the drafts, closes the panel and reloads from page 1. The cancel in fetchPage stops
     * any load that was built from the old filters.
     */
    fun applySelection() {
        val selection = SchoolListFilterState(
            cities = _selectedCities.value,
            stages = _selectedStages.value,
            tuitionBuckets = _selectedBuckets.value,
            curriculums = _selectedCurriculums.value
        )
        _filterSelection.value = selection
        _activeFilterType.value = null
        fetchPage(1)
    }

    /**
     * Discards the drafts by copying the committed sets back, then closes the panel.
     */
    fun revertSelection() {
        val committed = _filterSelection.value
        _selectedCities.value = committed.cities
        _selectedStages.value = committed.stages
        _selectedBuckets.value = committed.tuitionBuckets
        _selectedCurriculums.value = committed.curriculums
        _activeFilterType.value = null
    }

    fun clearCities() {
        _selectedCities.value = emptySet()
    }

    fun clearStages() {
        _selectedStages.value = emptySet()
    }

    fun clearBuckets() {
        _selectedBuckets.value = emptySet()
    }

    fun clearCurriculums() {
        _selectedCurriculums.value = emptySet()
    }

    fun loadMore() {
        // Skipped while any load runs or once the server reports no further pages; after page 2,
        // for example, this asks for page 3.
        if (_loading.value || _loadingMore.value || loadJob?.isActive == true || !hasMore) return
        fetchPage(currentPage + 1)
    }

    fun refreshList() {
        // Skipped while a next page loads, so a refresh and a page append never run at the same
        // time.
        if (_loadingMore.value) return
        fetchPage(1, refresh = true)
    }

    fun addToCompare(
        item: SchoolListItem,
        compareId: Long? = null,
        onPicked: () -> Unit = {}
    ) {
        // An item that does not convert to a model is reported and nothing is added.
        val model = item.toSchoolListModel() ?: run {
            viewModelScope.launch { messageChannel.send("学校信息异常") }
            return
        }
        // When compareId is set, that card is closed first and the new school is added in its
        // place. onPicked runs after both steps, whether or not a toast was sent.
        viewModelScope.launch {
            // A replace takes the picked school in place of compareId.
            compareId?.let { compareManager.cardCloseEvent(it) }
            (compareManager.addToCompare(model, CompareSource.LIST_CELL) as? CompareEvent.ShowToast)?.let { messageChannel.send(it.message) }
            onPicked()
        }
    }

    fun emptyMessage(): String {
        // Decided by the committed filters, not by drafts still open in a panel.
        return if (hasActiveFilters()) {
            "没有找到相关学校，换个词试试"
        } else {
            "暂无学校数据"
        }
    }

    private fun fetchPage(page: Int, refresh: Boolean = false) {
        cancelLoad()
        val request = buildRequest(page)
        // A refresh raises _loading and a later page raises _loadingMore. A plain first-page load
        // replaces the list with Loading.
        if (refresh) {
            _loading.value = true
        } else if (page > 1) {
            _loadingMore.value = true
        } else {
            _listState.value = SchoolListState.Loading
        }
        loadJob = viewModelScope.launch {
            repository.querySchools(request)
                .onSuccess { handleFetchResult(it, page) }
                .onFailure { handleFetchError(it, page) }
            // Both flags are cleared whichever one was raised, after the result or the error is
            // handled.
            _loading.value = false
            _loadingMore.value = false
            loadJob = null
        }
    }

    private fun buildRequest(page: Int): SchoolListRequest {
        val filters = _filterSelection.value
        // Empty filter sets are sent as null, and the tuition buckets are sorted so their order is
        // the same for the same selection. keyword is always null here.
        return SchoolListRequest(
            current = page,
            size = ListConstants.PAGE_SIZE,
            cities = filters.cities.toList().takeIf { it.isNotEmpty() },
            stages = filters.stages.toList().takeIf { it.isNotEmpty() },
            tuitionRange = filters.tuitionBuckets.sorted().takeIf { it.isNotEmpty() },
            curriculums = filters.curriculums.toList().takeIf { it.isNotEmpty() },
            keyword = null
        )
    }

    /**
     * Reads the committed filters only.
     */
    fun hasActiveFilters(): Boolean = !_filterSelection.value.isNoFilters()

    private fun loadFilterOptions() {
        viewModelScope.launch {
            // On success the options are stored and also copied into a Success state that is
            // already shown. On failure only a message is sent.
            repository.fetchFilters()
                .onSuccess { options ->
                    _filterOptions.value = options
                    (_listState.value as? SchoolListState.Success)?.let { current ->
                        _listState.value = current.copy(filters = options)
                    }
                }
                .onFailure {
                    messageChannel.send("筛选项加载失败，请稍后再试")
                }
        }
    }

    private fun handleFetchResult(response: SchoolListResponseData, page: Int) {
        val list = response.list
        currentPage = list.current
        // For example current 2, size 20 and total 45 give 40 < 45, so more pages remain; current
        // 3 gives 60 < 45, so paging stops.
        hasMore = list.current * list.size < list.total

        // Page 1 replaces the list with the records deduplicated by id. Later pages append only
        // records whose ids are not yet shown. If the state is not Success, the append starts from
        // an empty list.
        val items = if (page == 1) {
            list.records.distinctBy { it.id }
        } else {
            val existing = (_listState.value as? SchoolListState.Success)?.items ?: emptyList()
            val existingIds = existing.mapTo(hashSetOf()) { it.id }
            existing + list.records.filterNot { it.id in existingIds }
        }
        _listState.value = SchoolListState.Success(
            items = items,
            filters = _filterOptions.value,
            hasMore = hasMore,
            loadMoreError = null
        )
    }

    private fun handleFetchError(e: Throwable, page: Int) {
        // A throwable that is not a SchoolWikiError is wrapped as Unknown, using its message or an
        // empty string.
        val error = e as? SchoolWikiError ?: SchoolWikiError.Unknown(e.message.orEmpty())
        // A first-page failure replaces the list. A later-page failure keeps the items and sets
        // loadMoreError, and does nothing if no Success state is shown.
        if (page == 1) {
            _listState.value = SchoolListState.Failure(error)
        } else {
            (_listState.value as? SchoolListState.Success)?.let { current ->
                _listState.value = current.copy(loadMoreError = error)
            }
        }
    }

    /**
     * Behaves like the initial load: the list shows Loading, not the refresh indicator.
     */
    fun reload() = fetchPage(1)

    /** Closes any open panel, clears every draft and commits that, which loads the unfiltered list. */
    fun clearAllFilters() {
        // Reverting first leaves no panel open, so clearActiveFilter takes its null branch and
        // empties all four drafts before they are committed.
        revertSelection()
        clearActiveFilter()
        applySelection()
    }

    fun onLoadMore() = loadMore()

    /**
     * Cancels the running load, so a fetch that is replaced or left by onCleared does not write
     * its result.
     */
    private fun cancelLoad() {
        loadJob?.cancel()
        loadJob = null
    }

    override fun onCleared() {
        cancelLoad()
        super.onCleared()
    }

}
