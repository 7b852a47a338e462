/*
 * Drives school search from a query string held in the composable and from SchoolSearchViewModel's
 * state. The query is submitted from the keyboard's search action or the text button, and clearing
 * it also clears the view model's results. The result area shows nothing, a spinner, an error with
 * retry, an empty message or the list. The list's trailing footer requests the next page or offers
 * a retry. Errors from viewModel.errors go to StringFlowCollector, and compareItems marks the
 * cells already in the compare pool.
 */
package com.renvator.school.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.clickable
import app.school.filter.SchoolListCell
import app.ui.state.UiState
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.school.ui.SchoolColors
import com.renvator.school.ui.compare.StringFlowCollector

/**
 * 学校搜索页：输入关键词，回车或「搜索」提交；结果可点开详情、加入对比，滚到底加载更多。
 */
@Composable
fun SearchScreen(
    onSchoolClick: (String, String) -> Unit,
    onBack: () -> Unit,
    viewModel: SchoolSearchViewModel = hiltViewModel(),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    // Holds numeric ids: a cell is marked when its string id parses to one of them, e.g. "123" is
    // checked as 123.
    val compareIds by viewModel.compareItems.collectAsState()
    // rememberSaveable keeps the typed text across configuration changes, while the results live
    // in the view model.
    var query by rememberSaveable { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // With Unit as its key this starts once and collects for as long as the screen is
        // composed.
        viewModel.errors.collect(StringFlowCollector)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            TextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("搜索学校") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { viewModel.search(query) }),
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // Emptying the field and the view model together keeps the two in step.
                        IconButton(onClick = { query = ""; viewModel.clearSearch() }) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = "清空", tint = SchoolColors.tertiaryText)
                        }
                    }
                },
            )
            Text(
                text = "搜索",
                color = SchoolColors.primaryText,
                fontSize = 15.sp,
                modifier = Modifier.clickable { viewModel.search(query) }.padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (val current = state) {
                // Before any search the area stays blank.
                SearchState.Initial -> Unit
                SearchState.Loading -> LoadingComponent(UiState.Loading)
                is SearchState.Failure -> LoadingComponent(
                    uiState = UiState.Error(current.error.userMessage),
                    onErrorRetry = viewModel::researchKeyword,
                )
                is SearchState.Success -> if (current.items.isEmpty()) {
                    // A successful search with no results shows a message instead of an empty
                    // list.
                    LoadingComponent(UiState.Success(emptyList<Any>()), message = "没有找到相关学校，换个词试试")
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Item ids are the list keys, so they must be unique within the results,
                        // because LazyColumn rejects duplicate keys.
                        items(current.items, key = { it.id }) { item ->
                            SchoolListCell(
                                item = item,
                                inCompare = item.id.toLongOrNull() in compareIds,
                                onClick = { onSchoolClick(it.id, it.name) },
                                onAddCompare = viewModel::onAddCompare,
                            )
                        }
                        item {
                            // The footer comes into view at the end of the list: it asks for the next
                            // page, or offers a retry after a failed one.
                            when {
                                // An error takes priority over hasMore, so a failed page is not
                                // requested again until the text is tapped.
                                current.loadMoreError != null -> Text(
                                    text = "加载失败 点击重试",
                                    color = SchoolColors.tertiaryText,
                                    fontSize = 12.sp,
                                    modifier = Modifier.fillMaxWidth().clickable { viewModel.onLoadMore() }.padding(16.dp),
                                )
                                // Keyed on the item count. The request goes out when the footer is
                                // composed and again each time a page grows the list while the
                                // footer stays composed, e.g. at 20 items and then at 40. A page
                                // that adds nothing leaves the count unchanged and sends no
                                // further request.
                                current.hasMore -> LaunchedEffect(current.items.size) { viewModel.onLoadMore() }
                                else -> Text(
                                    text = "没有更多了",
                                    color = SchoolColors.tertiaryText,
                                    fontSize = 12.sp,
                                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
