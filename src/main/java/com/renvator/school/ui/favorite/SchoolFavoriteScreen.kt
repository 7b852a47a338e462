/*
 * Renders the favorite-school list from the view model's state flows and forwards navigation to
 * the callbacks passed in. The four flows are read as Compose state, so any new value recomposes
 * the screen. Strings on messageFlow become toasts through MessageLogCollector. Pull-to-refresh
 * calls refresh, and the error view retries through loadFirstPage. A cell tap passes the school's
 * id and name to onSchoolClick, and the compare badge floats over the whole Scaffold.
 */
package com.renvator.school.ui.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renvator.module_common.ui.compose.LoadingComponent
import app.ui.state.UiState
import Va.SchoolFavoriteCell
import Va.SchoolFavoriteCompareFloatingEntry
import Va.SchoolFavoriteEmptyState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolFavoriteScreen(
    onBack: () -> Unit,
    onSchoolClick: (String, String) -> Unit,
    onCompareEntryClick: () -> Unit,
    viewModel: SchoolFavoriteViewModel = hiltViewModel(),
) {
    // Each of these delegates holds the flow's latest value, and reading it here ties
    // recomposition to that flow.
    val listState by viewModel.listStateFlow.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val compareCount by viewModel.compareCount.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()

    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted by recompositions; it is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect(MessageLogCollector)
    }

    // The Box lets the compare entry be drawn after the Scaffold, on top of the bar and the list.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text("我收藏的中学") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "返回",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.White,
                    ),
                )
            },
        ) { innerPadding ->
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(Color(0xFFFAFAFA)),
            ) {
                // Binding the state to a local val lets the Failure and Success branches
                // smart-cast it to read error and items.
                when (val state = listState) {
                    // In the Failure branch, retry calls loadFirstPage rather than refresh, so a
                    // failed load restarts from the first page.
                    FavoriteState.Loading -> LoadingComponent(UiState.Loading)
                    is FavoriteState.Failure -> LoadingComponent(
                        uiState = UiState.Error(state.error.userMessage),
                        errorRetryText = "重新加载",
                        showErrorRetry = true,
                        onErrorRetry = viewModel::loadFirstPage,
                    )

                    is FavoriteState.Success -> {
                        // An empty Success shows the empty-state view instead of the list, still
                        // inside the pull-to-refresh box.
                        if (state.items.isEmpty()) {
                            SchoolFavoriteEmptyState()
                        } else {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                // The key is the school id, so ids must be unique within items.
                                // The compare-pool flag parses the id with toLongOrNull, so an id
                                // that is not a number is looked up in favoriteIds as null.
                                items(
                                    items = state.items,
                                    key = { it.id },
                                ) { item ->
                                    SchoolFavoriteCell(
                                        item = item,
                                        inComparePool = item.id.toLongOrNull() in favoriteIds,
                                        onClick = { onSchoolClick(it.id, it.name) },
                                        onAddCompare = viewModel::onAddCompare,
                                    )
                                }
                                // A trailing spacer adds 12dp of padding below the last cell.
                                item { Spacer(modifier = Modifier.padding(bottom = 12.dp)) }
                            }
                        }
                    }
                }
            }
        }

        // Pinned to the bottom-end corner, 16dp in from the right and 138dp up from the bottom,
        // showing compareCount.
        SchoolFavoriteCompareFloatingEntry(
            count = compareCount,
            onClick = onCompareEntryClick,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 138.dp),
        )
    }
}
