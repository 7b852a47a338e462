/*
 * Builds the school list page from view model flows: the list state, applied and pending filter
 * selections, filter options, the open filter panel, refresh status and compare selection. Each
 * flow is collected as Compose state, so a new emission recomposes the parts that read it. User
 * actions go straight back to view model methods, such as selectFilterType, refreshList, reload,
 * clearAllFilters, addToCompare, onLoadMore and the toggle, clear, apply and revert calls of each
 * filter panel. New pages are requested from inside the list, by watching the last visible row of
 * the LazyColumn. The filter panel and the compare entry are drawn on top of the list by stacking
 * them inside Boxes.
 */
package com.renvator.school.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.school.data.model.SchoolFilterOption
import com.renvator.school.ui.compare.StringFlowCollector
import com.renvator.module_common.services.AnalyticsServiceProxy
import app.school.filter.DropdownOption
import app.school.filter.SchoolFilterDropdown
import app.school.filter.SchoolFilterBar
import app.school.filter.SchoolListCell
import app.school.filter.SchoolListEmptyState
import app.school.filter.SchoolSearchBar
import app.school.model.FilterKind
import school.compare.SchoolCompareFloatingEntry
import app.ui.state.UiState
import ui.theme.AppTheme

/**
 * 学校列表页。
 *
 * 结构：
 *  - 顶部 AppBar：返回按钮 + 右侧「我的收藏」入口
 *  - body：SchoolSearchBar（点击进入搜索页）
 *         + SchoolFilterBar（城市/阶段/学费/课程）
 *         + 列表区：下拉刷新 + Loading / Failure / Content（LazyColumn）
 *         + 当前打开的筛选下拉面板
 *  - 右下角 SchoolCompareFloatingEntry 对比入口
 *
 * 交互：
 *  - 搜索栏点击 → onSearchClick
 *  - 筛选 chip 点击 → 打开对应下拉面板
 *  - 滚动到底 → LaunchedEffect 监听可见项，触发加载更多
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolListScreen(
    onSchoolClick: (schoolId: String, schoolName: String) -> Unit,
    onBack: () -> Unit,
    onBookmarkClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCompareEntryClick: () -> Unit,
    highlightedSchoolId: Long? = null,
    viewModel: SchoolListViewModel = hiltViewModel(),
) {
    // Every flow below is read through collectAsState, so any emission recomposes only the parts
    // of the screen that read that value.
    val listState by viewModel.listStateFlow.collectAsState()
    val filterState by viewModel.filterSelectionFlow.collectAsState()
    val filterOptions by viewModel.filterOptionsFlow.collectAsState()
    val openPanel by viewModel.activeFilterTypeFlow.collectAsState()
    val isRefreshing by viewModel.loadingFlow.collectAsState()
    val compareCount by viewModel.compareCount.collectAsState()
    val compareIds by viewModel.compareIds.collectAsState()

    // The dropdown panels edit these four selected sets, while the chip labels further down read
    // filterSelectionFlow, so what a panel shows and what the chips show come from different
    // flows.
    val pendingCities by viewModel.selectedCitiesFlow.collectAsState()
    val pendingStages by viewModel.selectedStagesFlow.collectAsState()
    val pendingTuitions by viewModel.selectedBucketsFlow.collectAsState()
    val pendingCurriculums by viewModel.selectedCurriculumsFlow.collectAsState()

    // 进入页面上报 wiki_list_show
    LaunchedEffect(Unit) {
        // The Unit key means this runs once each time the screen enters composition, not on every
        // recomposition.
        AnalyticsServiceProxy.track("wiki_list_show")
    }

    // 订阅 ViewModel 的消息流
    LaunchedEffect(Unit) {
        // The collection lasts as long as the screen stays in composition and is cancelled with
        // it, so no message subscription outlives the screen.
        viewModel.messageFlow.collect(StringFlowCollector)
    }

    // The outer Box exists so the compare entry can be aligned to BottomEnd above the whole
    // Scaffold, top bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "学校库",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = "返回",
                            )
                        }
                    },
                    actions = {
                        // 右侧「我的收藏」入口
                        IconButton(onClick = onBookmarkClick) {
                            Icon(
                                imageVector = Icons.Default.BookmarkBorder,
                                contentDescription = "收藏",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.White,
                    ),
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
            ) {
                // 搜索栏占位（点击进入搜索页）
                SchoolSearchBar(onClick = onSearchClick)

                // 筛选条（城市/阶段/学费/课程），已选项以「、」连接，最多显示 8 个字符
                val cityLabel = filterState.cities.takeIf { it.isNotEmpty() }
                    ?.joinToString("、")?.take(8)
                // For cities the raw values are joined, and the other three filters map each code
                // to its label first; the joined text is then cut to 8 characters, e.g. 北京、上海、广州
                // is exactly 8 and stays whole, but adding 、深圳 makes 11 and the label is cut back
                // to 北京、上海、广州. An empty selection gives null rather than an empty string.
                val stageLabel = filterState.stages.takeIf { it.isNotEmpty() }
                    ?.joinToString("、") { code -> optionLabel(code, filterOptions.stages) }
                    ?.take(8)
                val tuitionLabel = filterState.tuitionBuckets.takeIf { it.isNotEmpty() }
                    ?.joinToString("、") { code -> optionLabel(code, filterOptions.tuitions) }
                    ?.take(8)
                val curriculumLabel = filterState.curriculums.takeIf { it.isNotEmpty() }
                    ?.joinToString("、") { code -> optionLabel(code, filterOptions.curriculums) }
                    ?.take(8)
                // Passing openPanel as selectedType lets the bar mark the chip whose panel is
                // open, and a chip click hands its FilterKind to selectFilterType.
                SchoolFilterBar(
                    cityLabel = cityLabel,
                    stageLabel = stageLabel,
                    tuitionLabel = tuitionLabel,
                    curriculumLabel = curriculumLabel,
                    selectedType = openPanel,
                    onChipClick = viewModel::selectFilterType,
                )

                // 列表区 + 筛选下拉面板
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                ) {
                    // The refresh spinner is driven only by loadingFlow, so it shows whenever the
                    // view model reports loading, whichever action started it.
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = viewModel::refreshList,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // 加载/Content 主区
                        when (val state = listState) {
                            is SchoolListState.Loading -> {
                                // The Loading state shows the shared loading component in place of
                                // the list.
                                LoadingComponent(UiState.Loading)
                            }
                            is SchoolListState.Failure -> {
                                // A failed load shows the empty state with the error's
                                // userMessage, and its retry calls reload.
                                SchoolListEmptyState(
                                    emptyMessage = viewModel.emptyMessage(),
                                    errorMessage = state.error.userMessage,
                                    onRetry = viewModel::reload,
                                )
                            }
                            is SchoolListState.Success -> {
                                // A successful load with no rows also uses the empty state, but
                                // with no error text and with clearAllFilters as the action, since
                                // an empty result here comes from the current filters and not from
                                // a failure.
                                if (state.items.isEmpty()) {
                                    SchoolListEmptyState(
                                        emptyMessage = viewModel.emptyMessage(),
                                        errorMessage = null,
                                        onRetry = viewModel::clearAllFilters,
                                    )
                                } else {
                                    // This state is remembered inside the non-empty branch, so
                                    // leaving it for Loading, Failure or an empty result forgets
                                    // the scroll position, and the list comes back at the top.
                                    val listStateLazy = rememberLazyListState()
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        state = listStateLazy,
                                    ) {
                                        // Keying rows by item.id keeps each row's state tied to
                                        // its school when pages are added or reordered. The id is
                                        // parsed to Long only to check it against compareIds, and
                                        // a non-numeric id is checked as 0L.
                                        items(state.items, key = { it.id }) { item ->
                                            val id = item.id.toLongOrNull() ?: 0L
                                            // A replace takes the picked school in place of highlightedSchoolId.
                                            SchoolListCell(
                                                item = item,
                                                inCompare = id in compareIds,
                                                onClick = { onSchoolClick(it.id, it.name) },
                                                onAddCompare = { viewModel.addToCompare(it, highlightedSchoolId) },
                                            )
                                        }
                                        // 列表末尾 footer：加载失败重试 / 没有更多 / 占位
                                        item {
                                            // The footer is always the row after the last school,
                                            // at index itemCount, and the first branch that
                                            // matches wins: an error beats the no-more text.
                                            when {
                                                // A failed page load turns the footer into a
                                                // tappable retry that calls onLoadMore directly,
                                                // because the scroll watcher below skips loading
                                                // while loadMoreError is set.
                                                state.loadMoreError != null -> {
                                                    Row(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(16.dp),
                                                        horizontalArrangement = Arrangement.Center,
                                                    ) {
                                                        Text(
                                                            text = "加载失败 点击重试",
                                                            modifier = Modifier.clickable { viewModel.onLoadMore() },
                                                            color = MaterialTheme.colorScheme.error,
                                                            fontSize = 12.sp,
                                                        )
                                                    }
                                                }
                                                // When there is no error and the server reports no
                                                // further pages, the footer tells the user the list
                                                // has ended.
                                                !state.hasMore -> {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(16.dp),
                                                        contentAlignment = Alignment.Center,
                                                    ) {
                                                        Text(
                                                            text = "没有更多了",
                                                            color = Color(0xFF999999),
                                                            fontSize = 12.sp,
                                                        )
                                                    }
                                                }
                                                else -> {
                                                    // While more pages may still arrive, the footer is
                                                    // an empty full-width box, so the list never ends
                                                    // without a footer row.
                                                    Box(modifier = Modifier.fillMaxWidth())
                                                }
                                            }
                                        }
                                    }
                                    // These values are copied into locals so they can serve both
                                    // as effect keys and as the values read inside the collector.
                                    val itemCount = state.items.size
                                    val hasMore = state.hasMore
                                    val loadMoreError = state.loadMoreError
                                    // 滚动监听 → 触发加载更多
                                    LaunchedEffect(listStateLazy, itemCount, hasMore, loadMoreError) {
                                        // Because the effect is keyed on itemCount, hasMore and
                                        // loadMoreError, it restarts whenever a page arrives or
                                        // the error changes, so the collector never reads stale
                                        // values. snapshotFlow then emits the index of the last
                                        // visible row, or 0 when nothing is laid out yet, and
                                        // emits again only when that index changes.
                                        snapshotFlow {
                                            listStateLazy.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                                        }.collect { lastVisibleIndex ->
                                            if (hasMore && loadMoreError == null && lastVisibleIndex >= itemCount - 1) {
                                                // This fires once the last school row or the footer
                                                // is visible. With 20 items, index 19 or 20 meets
                                                // the bound of 19. It does not fire while hasMore is
                                                // false or an error is showing.
                                                viewModel.onLoadMore()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 当前打开的筛选下拉面板；列表已加载时用其返回的筛选项，否则用默认筛选项
                    val panel = openPanel
                    // The panel is drawn after PullToRefreshBox in the same Box, so it sits on top
                    // of the list, and it is drawn only while a filter type is selected.
                    if (panel != null) {
                        // Options carried by a successful load take priority. In any other list
                        // state the panel falls back to filterOptionsFlow, so it still has choices
                        // to show during loading or after a failure.
                        val filters = (listState as? SchoolListState.Success)?.filters ?: filterOptions
                        when (panel) {
                            // Cities are plain strings, so each one is both the key and the label
                            // of its DropdownOption, and a toggle sends that string back to
                            // toggleCity.
                            FilterKind.CITY -> {
                                SchoolFilterDropdown(
                                    panel,
                                    pendingCities,
                                    filters.cities.map { DropdownOption(it, it) },
                                    { opt -> viewModel.toggleCity(opt.key) },
                                    viewModel::clearCities,
                                    viewModel::applySelection,
                                    viewModel::revertSelection,
                                    viewModel::revertSelection,
                                )
                            }
                            // Stage options keep their value as the key and their label as the
                            // text, so toggleStage gets the code while the user sees the label.
                            FilterKind.STAGE -> {
                                SchoolFilterDropdown(
                                    panel,
                                    pendingStages,
                                    filters.stages.map { DropdownOption(it.value, it.label) },
                                    { opt -> viewModel.toggleStage(opt.key) },
                                    viewModel::clearStages,
                                    viewModel::applySelection,
                                    viewModel::revertSelection,
                                    viewModel::revertSelection,
                                )
                            }
                            // Tuition buckets follow the same value and label mapping, and the
                            // picked key goes to toggleBucket, which updates selectedBucketsFlow.
                            FilterKind.TUITION -> {
                                SchoolFilterDropdown(
                                    panel,
                                    pendingTuitions,
                                    filters.tuitions.map { DropdownOption(it.value, it.label) },
                                    { opt -> viewModel.toggleBucket(opt.key) },
                                    viewModel::clearBuckets,
                                    viewModel::applySelection,
                                    viewModel::revertSelection,
                                    viewModel::revertSelection,
                                )
                            }
                            // Curriculum options map the same way, with toggleCurriculum and
                            // clearCurriculums working on the pending curriculum set.
                            FilterKind.CURRICULUM -> {
                                SchoolFilterDropdown(
                                    panel,
                                    pendingCurriculums,
                                    filters.curriculums.map { DropdownOption(it.value, it.label) },
                                    { opt -> viewModel.toggleCurriculum(opt.key) },
                                    viewModel::clearCurriculums,
                                    viewModel::applySelection,
                                    viewModel::revertSelection,
                                    viewModel::revertSelection,
                                )
                            }
                        }
                    }
                }
            }
        }

        // 右下角对比入口
        SchoolCompareFloatingEntry(
            count = compareCount,
            onClick = onCompareEntryClick,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
        )
    }
}

/** 按筛选项编码查找展示名称，找不到时返回编码本身。 */
private fun optionLabel(code: String, options: List<SchoolFilterOption>): String =
    options.firstOrNull { it.value == code }?.label ?: code

/**
 * Renders only the loading component inside the theme, with no view model, so the preview needs no
 * injection.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 800)
@Composable
fun SchoolListScreenLoadingPreview() {
    AppTheme {
        LoadingComponent(UiState.Loading)
    }
}

@Preview(showBackground = true, widthDp = 375, heightDp = 800)
@Composable
fun SchoolListScreenSuccessPreview() {
    // Shows the filter bar with every label null and no chip selected, which is how the bar looks
    // before any filter is picked.
    AppTheme {
        SchoolFilterBar(
            cityLabel = null,
            stageLabel = null,
            tuitionLabel = null,
            curriculumLabel = null,
            selectedType = null,
            onChipClick = {},
        )
    }
}

/**
 * Shows the empty state with both texts set and a no-op retry, the way a failed load looks,
 * without going through the view model.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 800)
@Composable
fun SchoolListScreenFailurePreview() {
    AppTheme {
        SchoolListEmptyState(
            emptyMessage = "加载失败",
            errorMessage = "请稍后重试",
            onRetry = {},
        )
    }
}
