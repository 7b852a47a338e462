/*
 * Draws the events home from EventHomeVM's state: a title, a search bar that only calls
 * onSearchClick, a city filter row and the event list. Picking a city writes vm.locationName and
 * reloads. The list area shows LoadingComponent for every non-success or empty state; otherwise it
 * shows a pull-to-refresh column whose trailing item asks the view model for the next page.
 * Tapping an event passes its id to onEventClick.
 */
package com.renvator.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import app.ui.state.UiState
import com.renvator.event.vm.EventHomeVM
import com.renvator.module_common.ui.compose.LoadingComponent
import ui.theme.AppColors

/**
 * The events home: a search entry, a city filter (from the list's cityList) and the event list,
 * refreshed by pulling and paged at its end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventHomeScreen(
    vm: EventHomeVM,
    businessLine: String?,
    onEventClick: (String) -> Unit,
    onSearchClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
            .statusBarsPadding()
    ) {
        Text("活动", fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary(),
            modifier = Modifier.padding(16.dp, 12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .clickInterval(onClick = onSearchClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.Search, contentDescription = null, tint = AppColors.textSecondary())
            Text("搜索活动", color = AppColors.textSecondary(), fontSize = 14.sp, modifier = Modifier.padding(start = 6.dp))
        }
        // The city row appears only when the view model has cities; with an empty cityList there
        // is no filter at all.
        if (vm.cityList.isNotEmpty()) {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(12.dp)
            ) {
                // A null entry leads the row as "全部" (all), so a cityList of ["A", "B"] renders
                // three chips: null, A, B. A chip is selected when it equals vm.locationName, so a
                // null locationName highlights 全部.
                items(listOf<String?>(null) + vm.cityList) { city ->
                    val selected = vm.locationName == city
                    Text(
                        text = city ?: "全部",
                        fontSize = 13.sp,
                        color = if (selected) Color.White else AppColors.textPrimary(),
                        modifier = Modifier
                            .clip(RoundedCornerShape(14.dp))
                            .background(if (selected) AppColors.accent() else Color.White)
                            .clickInterval {
                                // The chosen city (null for 全部) is stored on the view model before
                                // loadEvents is called, and the same value makes that chip render
                                // as selected.
                                vm.locationName = city
                                vm.loadEvents()
                            }
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                    )
                }
            }
        }
        val state = vm.eventsState
        val events = state.getData().orEmpty()
        Box(modifier = Modifier.fillMaxSize()) {
            // Loading, error and an empty success all go to LoadingComponent with "暂无活动" as the
            // empty text, and retry calls loadEvents. Only a Success with at least one event shows
            // the list, so pull to refresh is not offered on an empty list.
            if (state !is UiState.Success || events.isEmpty()) {
                LoadingComponent(uiState = state, message = "暂无活动", onErrorRetry = { vm.loadEvents() })
            } else {
                PullToRefreshBox(isRefreshing = vm.isRefreshing, onRefresh = { vm.refresh() }) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        contentPadding = PaddingValues(bottom = 12.dp)
                    ) {
                        // Rows are keyed by event id, so ids must be unique across all loaded
                        // pages; LazyColumn rejects duplicate keys.
                        items(events, key = { it.id }) { item ->
                            EventSearchListItem(item = item, onClick = { onEventClick(item.id) })
                        }
                        item {
                            // The trailing item runs loadMore when it is composed, which happens
                            // when the user scrolls to the end. Keying the effect on events.size
                            // makes it run again after each page grows the list, e.g. from 20 to
                            // 40 items. It is called whatever hasMore is.
                            LaunchedEffect(events.size) { vm.loadMore() }
                            // Once hasMore is false, the trailing item shows "没有更多了" (no more)
                            // below the last event.
                            if (!vm.hasMore) {
                                Text("没有更多了", color = AppColors.textSecondary(), fontSize = 12.sp,
                                    modifier = Modifier.fillMaxWidth().padding(12.dp), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                            }
                        }
                    }
                }
            }
        }
    }
}
