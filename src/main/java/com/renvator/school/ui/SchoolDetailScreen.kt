/*
 * Renders the school detail page from SchoolDetailVM's state. SchoolDetailScreen shows a spinner,
 * an error with optional retry and fallback, or the content, and always lays the floating nav bar
 * over it. SchoolDetailContent puts a fixed spacer, every section, then the recommend posts and
 * their footer into one LazyColumn. It derives the highlighted tab from the scroll position, feeds
 * a near-end flag to LoadMoreCollector, and lays the sticky tab bar over the list. The three
 * top-level helpers give plain read and write access to a float state and a boolean state.
 */
package com.renvator.school.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.admission.AcademicSection
import app.admission.AccountSection
import app.admission.AdmissionSection
import app.admission.CampusSection
import app.admission.HeaderSection
import app.admission.IntroSection
import app.admission.OverviewSection
import app.admission.RecommendFooter
import app.admission.RecommendHeader
import app.admission.recommendFooterKey
import app.admission.recommendPostKey
import app.ui.state.UiState
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.school.data.vm.SchoolDetailState
import com.renvator.school.data.vm.SchoolDetailVM
import com.renvator.school.ui.components.SchoolBottomActionBar
import com.renvator.school.ui.components.SchoolFloatingNavBar
import com.renvator.school.ui.components.SchoolStickyTabBar
import kotlinx.coroutines.launch
import schoolwiki.SchoolSection

internal fun readOverlayHeightPx(state: MutableFloatState): Float = state.floatValue

internal fun getScrollFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun setScrollFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * 学校详情页：浮动导航、吸顶分区标签、各分区（列表首项为导航留白，故分区位置为 sectionIndex）、底部操作栏。
 */
@Composable
fun SchoolDetailScreen(vm: SchoolDetailVM, onBack: () -> Unit) {
    val state by vm.uiStateFlow.collectAsState()
    // The title comes from the loaded header, otherwise from the error's title, and otherwise
    // stays empty, which hides it while loading.
    val title = (state as? SchoolDetailState.Success)?.response?.header?.name
        ?: (state as? SchoolDetailState.Error)?.title.orEmpty()
    Box(Modifier.fillMaxSize().background(SchoolColors.bgCard)) {
        when (val s = state) {
            SchoolDetailState.Idle, SchoolDetailState.Loading -> LoadingComponent(uiState = UiState.Loading)
            is SchoolDetailState.Error -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Retry reloads through vm.load and is offered only when the error is retryable.
                LoadingComponent(uiState = UiState.Error(s.message), showErrorRetry = s.retryable, onErrorRetry = vm::load)
                if (s.offlineFallback) TextButton(onClick = vm::openSchoolListFromOfflineFallback) { Text("看看其他学校") }
            }
            is SchoolDetailState.Success -> SchoolDetailContent(vm, s)
        }
        // Drawn last in the Box, so it sits above whichever state is showing. The WeChat button
        // appears only once the detail has loaded.
        SchoolFloatingNavBar(
            title = title,
            progress = 1f,
            showTitle = title.isNotBlank(),
            onBack = onBack,
            onShare = vm::onShareTap,
            onWechatShare = vm::onWechatShareTap,
            showWechat = state is SchoolDetailState.Success,
        )
    }
}

@Composable
private fun SchoolDetailContent(vm: SchoolDetailVM, state: SchoolDetailState.Success) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val overlayHeightPx = remember { mutableFloatStateOf(0f) }
    // Keyed on the anchors and recomputed when the first visible index moves. It takes the last
    // entry whose index is at or before that index, so the entries must be in ascending order.
    // Example: with Overview at 2 and Academic at 4, a first index of 3 gives Overview and 1 gives
    // null.
    val selectedTab by remember(state.anchors) {
        derivedStateOf { vm.sectionIndex.entries.lastOrNull { it.value <= listState.firstVisibleItemIndex }?.key }
    }
    LaunchedEffect(listState) {
        // True once the last visible item is within the final two, e.g. item 28 of 30.
        // snapshotFlow emits only when this value flips, so the collector sees each change rather
        // than every frame. An empty list stays false.
        snapshotFlow { listState.layoutInfo.run { totalItemsCount > 0 && (visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 2 } }
            .collect(LoadMoreCollector(vm))
    }
    val response = state.response
    val recommend by vm.recommendStateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // The 88dp matches the top padding given to the sticky tab bar below.
                item { Spacer(Modifier.height(88.dp)) }
                itemsIndexed(state.sections) { _, section ->
                    val modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                    // The admission entry always asks for materials with an empty string, and the
                    // account callbacks pass empty strings for missing post or activity ids.
                    when (section) {
                        is SchoolSection.Header -> HeaderSection(section.header, modifier)
                        is SchoolSection.Overview -> OverviewSection(section.overview, modifier)
                        is SchoolSection.Intro -> IntroSection(section.intro, modifier)
                        is SchoolSection.Academic -> AcademicSection(section.academic, { vm.onOfferEntryTap(section.academic.offerEntry) }, modifier)
                        is SchoolSection.Admission -> AdmissionSection(section.admission, { vm.onMaterialsEntryTap("") }, modifier)
                        is SchoolSection.Campus -> CampusSection(section.campus, modifier)
                        is SchoolSection.Account -> section.account.let { a ->
                            AccountSection(a, response.header.name, { vm.onAccountTap(a, response.header.name) }, { vm.onAccountAvatarTap(a) },
                                { vm.onRecommendItemTap(a.latestPostId.orEmpty()) }, { vm.onActivityEntryTap(a.activityId.orEmpty()) }, modifier)
                        }
                        is SchoolSection.Recommend -> RecommendHeader()
                    }
                }
                // The recommend section is last: its posts and footer follow its header as items of their own.
                state.sections.filterIsInstance<SchoolSection.Recommend>().firstOrNull()?.items?.let { posts ->
                    val content = RecommendPostItemContent(posts)
                    // Each post's key joins its itemId and position, and RecommendPostKeyProvider
                    // fills the content-type slot of items.
                    items(posts.size, { recommendPostKey(posts[it].itemId, it) }, RecommendPostKeyProvider(posts)) { with(content) { renderItem(it) } }
                    // The footer key carries the post count and all three load flags, so any
                    // change gives it a new key and Compose recreates the item.
                    item(recommendFooterKey(posts.size, recommend.hasMore, recommend.isLoadingMore, recommend.loadMoreFailed)) {
                        RecommendFooter(recommend.hasMore, recommend.isLoadingMore, recommend.loadMoreFailed, RetryLoadMoreFunction(vm))
                    }
                }
            }
            // Laid over the list and shown once the spacer has scrolled off. A tab tap scrolls to
            // that section's list index and passes along the bar height that onSizeChanged
            // measured in pixels.
            SchoolStickyTabBar(
                anchors = state.anchors,
                selected = selectedTab,
                visible = listState.firstVisibleItemIndex > 0,
                onTabTap = { tab ->
                    vm.sectionIndex[tab]?.let { scope.launch { scrollToTargetItem(listState, it, overlayHeightPx) } }
                },
                modifier = Modifier.padding(top = 88.dp).onSizeChanged { overlayHeightPx.floatValue = it.height.toFloat() },
            )
        }
        // Sits outside the weighted Box, so the list gets the height left over after the bottom
        // bar.
        SchoolBottomActionBar(
            bottomBar = response.bottomBar,
            onCollectToggle = vm::onCollectToggle,
            onShareTap = vm::onShareTap,
            onComparisonTap = vm::onComparisonTap,
            onAskTap = vm::onAskTap,
            onAppointmentTap = vm::onAppointmentTap,
        )
    }
}
