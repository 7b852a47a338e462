/*
 * Renders an event search page in Jetpack Compose: a top bar with a search field, and below it a
 * body that shows nothing, a loading spinner, an error, an empty message or a pull-to-refresh list
 * of event cards. EventSearchScreen reads state from EventSearchVM and wires its search, reset,
 * refresh, retry and loadMore calls into EventSearchContent. EventSearchContent holds no data of
 * its own except the typed query. That query flows down into EventSearchTopBar, which keeps its
 * own TextFieldValue and reports edits back up, and a submit only reaches the view model when the
 * query is not blank. Paging is driven by a footer item at the end of the list that asks for more
 * when it is composed.
 */
package com.renvator.event.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.renvator.event.vm.EventSearchVM
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.module_common.ui.compose.LoadingIndicator
import app.ui.state.UiState
import event.EventItem
import event.EventStatus
import resources.R
import app.compose.clickInterval
import ui.theme.AppColors

/**
 * All flags and the result list come from the caller, and every callback default does nothing, so
 * the function can be called with no arguments; it then shows an empty body because
 * searchInProgress defaults to false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventSearchContent(
    state: UiState<List<EventItem>> = UiState.Success(emptyList()),
    searchInProgress: Boolean = false,
    loadingMore: Boolean = false,
    refreshing: Boolean = false,
    hasMore: Boolean = false,
    onBack: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onSubmit: (String) -> Unit = {},
    onClear: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLoadMore: () -> Unit = {}
) {
    // getData() is treated as nullable; when it yields null the list falls back to empty, so the
    // empty-result branch below is chosen instead of the list.
    val results = state.getData() ?: emptyList()
    // rememberSaveable keeps the typed text across configuration changes; this is the single query
    // that onSubmit sends and that decides whether the top bar shows its clear button.
    var query by rememberSaveable { mutableStateOf("") }


    // 屏幕主结构：顶部工具栏 + 列表/状态区域
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
            .statusBarsPadding()
    ) {
        // The top bar's handlers are adapted here: submit is dropped when the query is blank (for
        // example three spaces), clear empties the local query before telling the caller, and both
        // back and cancel run onBack.
        Column(modifier = Modifier.fillMaxSize()) {
            // 顶部搜索输入栏
            EventSearchTopBar(
                query = query,
                onQueryChange = {
                    query = it
                },
                onSubmit = {
                    if (query.isNotBlank()) onSubmit(query)
                },
                onClear = {
                    query = ""
                    onClear()
                },
                onBack = onBack,
                onCancel = onBack
            )

            // 根据搜索状态渲染内容
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background())
            ) {
                // Branch order matters: searchInProgress is checked first, so while it is false
                // nothing is drawn even if state holds results or an error; Loading and Error win
                // over the result list, and the empty message only appears when neither applies
                // and there are zero items.
                when {
                    !searchInProgress -> Unit

                    state is UiState.Loading -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            LoadingIndicator(modifier = Modifier.size(50.dp))
                        }
                    }

                    state is UiState.Error -> {
                        // LoadingComponent receives the error state itself and calls onRetry,
                        // which EventSearchScreen maps to retrySearch.
                        LoadingComponent(
                            uiState = state,
                            onErrorRetry = onRetry
                        )
                    }

                    // Reached for a finished search with no items, or when getData() gave null; a
                    // fresh empty Success is passed so LoadingComponent shows the custom message
                    // rather than an error.
                    results.isEmpty() -> {
                        // 无结果空态
                        LoadingComponent(
                            uiState = UiState.Success(emptyList<EventItem>()),
                            message = "没有找到相关活动，换个词试试"
                        )
                    }

                    else -> {
                        // Pull-to-refresh only wraps the non-empty list, so an empty or failed
                        // search cannot be refreshed by pulling; the indicator is driven by the
                        // refreshing flag, so the caller has to clear it after onRefresh finishes.
                        PullToRefreshBox(
                            isRefreshing = refreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                contentPadding = PaddingValues(top = 8.dp, bottom = 12.dp)
                            ) {
                                // Rows are keyed by id so scroll position and row state follow
                                // each event as pages are appended; ids must be unique across all
                                // loaded pages, or LazyColumn throws on the duplicate key. Tapping
                                // a row passes its id to onQueryChange.
                                items(results, key = { it.id }) { item ->
                                    EventSearchListItem(item = item, onClick = { onQueryChange(item.id) })
                                }
                                // The footer is the last item, so it is composed only when the
                                // user scrolls near the end of the list, and that is what triggers
                                // paging.
                                item {
                                    // Keyed on Unit, the effect runs once each time the footer
                                    // enters composition and reads hasMore at that moment; if
                                    // hasMore later changes while the footer stays composed,
                                    // nothing is requested until it is composed again.
                                    LaunchedEffect(Unit) {
                                        if (hasMore) {
                                            onLoadMore()
                                        }
                                    }
                                    when {
                                        // loadingMore is checked before hasMore, so a spinner
                                        // shows during a page request; when no load is running and
                                        // hasMore is true, the footer draws nothing.
                                        loadingMore -> {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp), contentAlignment = Alignment.Center
                                            ) {
                                                LoadingIndicator(modifier = Modifier.size(30.dp))
                                            }
                                        }
                                        // The end-of-list text is shown only once the caller
                                        // reports that no further pages exist.
                                        !hasMore -> {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(text = "没有更多了", color = AppColors.accent(), fontSize = 13.sp)
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }



}

/**
 * Draws one event card: a 90 by 120 dp cover with an optional status badge on its top-left corner,
 * next to a text column with title, time, organizer and tags.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EventSearchListItem(item: EventItem, onClick: () -> Unit = {}) {
    // Modifier order sets the layout: the first 12 dp horizontal padding is the outer margin, clip
    // and background give the rounded white card, the click area sits inside the clip, and the
    // last 12 dp padding spaces the content inside the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickInterval(onClick = onClick)
            .padding(12.dp)
        ,
        verticalAlignment = Alignment.Top
    ) {
        // The Box stacks the badge over the image; clipping the Box rounds the cover's corners
        // because the image fills it.
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(6.dp))
        ) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            // Status is stored as a code; the first enum entry whose code matches is used, and a
            // code that matches no entry draws no badge at all.
            EventStatus.entries.firstOrNull { it.code == item.status }?.let { status ->
                val statusInfo = when (status) {
                    // Each branch yields label, background colour and text colour; the when has no
                    // else, so adding an EventStatus entry stops this from compiling until a
                    // branch is added for it.
                    EventStatus.REGISTERING -> Triple(
                        "报名中",
                        AppColors.registeringColor(),
                        AppColors.textPrimary()
                    )
                    EventStatus.REGISTER_PAUSED -> Triple(
                        "报名暂停",
                        Color(0xFFB0B0B0),
                        Color.White
                    )
                    EventStatus.END -> Triple(
                        "活动结束",
                        Color(0xFFB0B0B0),
                        Color.White
                    )
                }
                val (text, containerColor, contentColor) = statusInfo
                // The outer 4 dp padding offsets the badge from the cover's corner before the
                // background is painted, and the inner padding sits inside the coloured box, so
                // the badge is the text plus 6 dp on each side and 2 dp above and below.
                Text(
                    text = text,
                    color = contentColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(4.dp)
                        .background(containerColor, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )

            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // A null title shows as empty text, and long titles are cut to two lines with an
            // ellipsis.
            Text(
                text = item.title ?: "",
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = "时间：" + item.time, color = AppColors.textSecondary(), fontSize = 14.sp)
            Spacer(modifier = Modifier.height(4.dp))
            // The organizer line is left out entirely when organizer is null, rather than shown
            // blank.
            item.organizer?.let {
                Text(
                    text = "对象：" + it,
                    color = AppColors.textSecondary(),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The tags and the spacer above them are only added when the list is non-null and
            // non-empty; FlowRow wraps tags onto more lines when they exceed the column width.
            if (!item.tags.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item.tags.forEach { tag ->
                        Text(
                            text = tag,
                            color = AppColors.accent(),

                            fontSize = 12.sp,
                            modifier = Modifier
                                .border(0.5.dp, color = AppColors.surface(), shape = RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 2.dp)
                        )
                    }
                }
            }
        }
    }
}

// VM 绑定包装：将具体的 VM 与可复用的内容组合
@Composable
fun EventSearchScreen(viewModel: EventSearchVM, onBack: () -> Unit = {}, onQueryChange: (String) -> Unit = {}) {
    // The view-model properties are read directly, with no flow collected here, so the content
    // only updates if they are Compose-observable state.
    val state = viewModel.results
    // onQueryChange here receives an event id from row clicks, not typed text; typed text stays in
    // EventSearchContent and only reaches the view model through search.
    EventSearchContent(
        state = state,
        searchInProgress = viewModel.searchInProgress,
        loadingMore = viewModel.loadingMore,
        refreshing = viewModel.refreshing,
        hasMore = viewModel.hasMore,
        onBack = onBack,
        onQueryChange = onQueryChange,
        onSubmit = { viewModel.search(it) },
        onClear = { viewModel.reset() },
        onRefresh = { viewModel.refresh() },
        onRetry = { viewModel.retrySearch() },
        onLoadMore = { viewModel.loadMore() }
    )
}

// 顶部搜索栏（Search App Bar）
@Composable
private fun EventSearchTopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onClear: () -> Unit,
    onBack: () -> Unit,
    onCancel: () -> Unit
) {
    // This may be null when no software keyboard controller is available, which is why hide is
    // called with a safe-call operator.
    val controller = LocalSoftwareKeyboardController.current
    // 用State管理TextField内部状态
    val focusRequester = remember { FocusRequester() }
    // Seeded once from query with the cursor at its end, for example "abc" gives selection 3;
    // remember has no key, so later changes to query from the parent do not rewrite the field, and
    // the clear button resets both sides itself.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(query, TextRange(query.length))) }
    // 进入页面自动聚焦
    LaunchedEffect(Unit) {
        // Runs once on first composition to put focus in the field.
        focusRequester.requestFocus()
    }
    // Font padding is removed and the first line's top is trimmed so that the typed text and the
    // placeholder, which share this style, start at the same top position in the 36 dp field.
    val textStyle = TextStyle(
        color = AppColors.textPrimary(),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Top,
            trim = LineHeightStyle.Trim.FirstLineTop
        )
    )

    // The 44 dp bar row holds the back icon, a weighted search pill and the cancel text, separated
    // by 8 dp gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 返回按钮（ImageResource）
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "返回",
            modifier = Modifier
                .size(20.dp)
                .clickInterval { onBack() }
        )
        // The container below is 36 dp high with an 18 dp corner radius, half its height, so its
        // ends are fully round.
        Spacer(modifier = Modifier.width(8.dp))

        // 搜索输入框容器：圆角、背景、清除按钮
        Row(
            modifier = Modifier
                .weight(1f)
                .height(36.dp)
                .background(
                    color = AppColors.surface(),
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 搜索图标
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp),
                tint = AppColors.accent()
            )
            // The IME action is Search, so pressing it calls onSubmit, which ignores blank text,
            // and then hides the keyboard even when the submit was ignored.
            Spacer(modifier = Modifier.width(6.dp))
            // 输入框本体：输入即回传，提交时触发搜索
            BasicTextField(
                value = textFieldValue,
                onValueChange = { tfv ->
                    textFieldValue = tfv
                    onQueryChange(tfv.text)
                },
                modifier = Modifier
                    .weight(1f) // 铺满Row剩余宽度
                    .focusRequester(focusRequester), // 绑定焦点管理器
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSubmit()
                        controller?.hide()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ){
                        // innerTextField 是输入框真实区域
                        if (textFieldValue.text.isEmpty()) {
                            // The placeholder shows only while the field's own text is empty; it
                            // is drawn first, so the real text field lies above it in the same
                            // Box.
                            Text(text = "搜索", style = textStyle.copy(color = AppColors.accent()))
                        }
                        innerTextField()
                    }

                }
            )
            // Visibility follows the parent's query rather than textFieldValue; the two stay in
            // step because every edit passes its text up and the clear button resets both.
            if (query.isNotEmpty()) {
                // Clearing replaces the whole value, so the cursor returns to position 0; onClear
                // then empties the parent query and resets the view model.
                IconButton(
                    onClick = {
                        textFieldValue = TextFieldValue("")
                        onClear()
                    },
                    modifier = Modifier.size(18.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))
        // Cancel runs onCancel, which EventSearchContent maps to the same onBack as the back icon.
        Text(
            text = "取消",
            color = AppColors.textSecondary(),
            fontSize = 16.sp,
            modifier = Modifier.clickInterval { onCancel() }
        )
    }
}
