/*
 * Fills the wishes page's bottom sheet for one wish: two tab labels with counts, and under them
 * the chosen tab's action list, paged through the shared WillListViewModel. When the wish changes,
 * an effect points the view model's selection at it, refreshes its counts and requests the first
 * page of both kinds. The list shows a loading or retry state until data arrives, then loads more
 * on scroll for the current tab. Tapping a tab also expands the sheet.
 */
package com.renvator.will.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import app.will.ActionType
import com.renvator.module_common.data.response.profileName
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.ui.compose.Avatar
import com.renvator.will.data.model.WillActionInfo
import com.renvator.will.data.vm.WillListViewModel
import com.renvator.will.ui.component.UiStateContent
import com.renvator.will.ui.component.refresh.PagingContainer
import kotlinx.coroutines.launch
import ui.theme.AppColors

/** My wishes' bottom sheet: the blessings and encouragements of the selected [will], a tab each, loaded page by page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WillSheetContent(will: WillInfoModel, viewModel: WillListViewModel, scaffoldState: BottomSheetScaffoldState) {
    // The chosen tab lives in this composition only and starts on blessings when first composed;
    // it is not keyed to the wish, so it carries over when another will is passed in.
    var tab by remember { mutableStateOf(ActionType.ActionBless) }
    val scope = rememberCoroutineScope()
    // Keyed on wishId, this runs again only when another wish is shown, not on every
    // recomposition.
    LaunchedEffect(will.wishId) {
        // A wish missing from myWillsList, or a null list, gives -1, which is raised to 0 so the
        // first wish is selected; a wish found at position 3 sets selectedIndex to 3.
        viewModel.selectedIndex = viewModel.myWillsList.orEmpty().indexOfFirst { it.wishId == will.wishId }.coerceAtLeast(0)
        // Counts are refreshed after selectedIndex is set, since they are read at that index.
        viewModel.updateCountsAt(viewModel.selectedIndex)
        viewModel.listAction(will.wishId, ActionType.ActionBless)
        viewModel.listAction(will.wishId, ActionType.ActionEncourage)
    }
    val bless = tab == ActionType.ActionBless
    Column(modifier = Modifier.fillMaxWidth().height(420.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Each label pairs a type with its count text; a blessCount of 5 shows 祝福(5). The
            // selected label is drawn semibold in the primary colour.
            listOf(ActionType.ActionBless to "祝福(${viewModel.blessCount})", ActionType.ActionEncourage to "鼓励(${viewModel.encourageCount})")
                .forEach { (type, label) ->
                    Text(
                        text = label,
                        color = if (tab == type) AppColors.textPrimary else AppColors.textHint,
                        fontSize = 16.sp,
                        fontWeight = if (tab == type) FontWeight.SemiBold else FontWeight.Normal,
                        modifier = Modifier.clickable {
                            tab = type
                            // expand suspends, so it runs in a coroutine; the tab switch itself
                            // takes effect at once.
                            scope.launch { scaffoldState.bottomSheetState.expand() }
                        }
                    )
                }
        }
        // The two kinds keep separate data, loading and has-more state in the view model, and
        // bless picks which set every read below uses.
        val state = if (bless) viewModel.blessActions else viewModel.encourageActions
        val list = state.getData()
        // Null data means no page has arrived yet. UiStateContent shows that state, its retry
        // reloads the current tab's first page, and the return skips the list.
        if (list == null) {
            Box(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                UiStateContent(state) { viewModel.listAction(will.wishId, tab) }
            }
            return@Column
        }
        // Loading more calls listAction with a third argument of true, unlike the first-page calls
        // in the effect and in the retry.
        PagingContainer(
            usePullToRefresh = false,
            isLoadingMore = if (bless) viewModel.blessLoading else viewModel.encourageLoading,
            hasMore = if (bless) viewModel.blessHasMore else viewModel.encourageHasMore,
            onLoadMore = { viewModel.listAction(will.wishId, tab, true) },
        ) {
            // The leading and following items come from WillSheetComposables, picked per tab, and
            // bracket the rows.
            item(content = if (bless) WillSheetComposables.firstLeadingItem else WillSheetComposables.secondLeadingItem)
            // Rows index into the list read above, so each recomposition shows the current pages.
            items(list.size) { ActionRow(list[it]) }
            item(content = if (bless) WillSheetComposables.firstFollowingItem else WillSheetComposables.secondFollowingItem)
        }
    }
}

/** One blessing or encouragement: who sent it, its words and when. */
@Composable
private fun ActionRow(info: WillActionInfo) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // isAnonymous goes to both the avatar and the shown name, so the two always agree.
        Avatar(info.user, info.isAnonymous(), 36.dp)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = info.user.profileName(info.isAnonymous()), color = AppColors.textPrimary, fontSize = 14.sp)
            // A null or empty content drops the words line; orEmpty only satisfies the type once
            // that check has passed.
            if (!info.content.isNullOrEmpty()) Text(text = info.content.orEmpty(), color = AppColors.textSecondary, fontSize = 13.sp)
        }
        // A null time shows as empty text, and the row keeps its layout.
        Text(text = info.formatCreateTime.orEmpty(), color = AppColors.textHint, fontSize = 12.sp)
    }
}

/** The space above a sheet list. */
@Composable
fun LazyItemScope.LeadingSheetItem() {
    Spacer(Modifier.height(4.dp))
}

/** The space below a sheet list, clear of the navigation bar. */
@Composable
fun LazyItemScope.FollowingSheetItem() {
    // navigationBarsPadding adds the bar's inset outside the 20dp height, so the space totals the
    // inset plus 20dp.
    Spacer(Modifier.navigationBarsPadding().height(20.dp))
}
