/*
 * Shows the user's favourite schools as a Compose screen inside a fragment, filtered by a keyword
 * that can come from the fragment arguments or from a view model shared across the activity. The
 * fragment reads its arguments and passes them, with the shared view model, to
 * SchoolCollectionTabScreen. That screen turns SchoolFavoriteViewModel's state into a list, an
 * empty view, a loading view or an error view, all inside a pull-to-refresh box. Scrolling to the
 * list footer requests the next page. The empty and error views wrap ConciseLoadingView through
 * AndroidView.
 */
package com.renvator.school.ui.favorite

import Va.SchoolFavoriteCell
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import app.ui.state.UiState
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.school.SchoolDetailActivity
import com.renvator.school.data.model.SchoolListItem
import dagger.hilt.android.AndroidEntryPoint
import resources.R

/** The schools tab of my collection page: my favourite schools, filtered by the page's search keyword. */
@AndroidEntryPoint
class SchoolCollectionTabFragment : Hilt_SchoolCollectionTabFragment() {
    /**
     * Scoped to the hosting activity, so this tab shares one instance with anything else in that
     * activity. Each value its message LiveData emits becomes this tab's keyword.
     */
    private val shareViewModel: UserHomeShareViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The click handler parses the item id as a Long. A non-numeric id such as "abc"
                // opens the detail page with id 0 instead of throwing.
                SchoolCollectionTabScreen(
                    isSearch = requireArguments().getBoolean(ARG_SEARCH),
                    initialKeyword = requireArguments().getString(ARG_KEYWORD),
                    shareViewModel = shareViewModel,
                    viewLifecycleOwner = viewLifecycleOwner,
                    onSchoolClick = { SchoolDetailActivity.open(requireContext(), it.id.toLongOrNull() ?: 0L, it.name) },
                )
            }
        }

    companion object {
        private const val ARG_SEARCH = "isSearch"
        private const val ARG_KEYWORD = "keyword"

        /**
         * newInstance is where the arguments are set. onCreateView reads them with
         * requireArguments, which throws if the fragment was created without a bundle.
         */
        @JvmStatic
        fun newInstance(isSearch: Boolean, keyword: String?) =
            SchoolCollectionTabFragment().apply { arguments = bundleOf(ARG_SEARCH to isSearch, ARG_KEYWORD to keyword) }
    }
}

/**
 * viewModel defaults to a Hilt view model from the nearest view model store owner. shareViewModel
 * may be null, and then only the initial keyword is applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolCollectionTabScreen(
    isSearch: Boolean,
    initialKeyword: String?,
    shareViewModel: UserHomeShareViewModel?,
    viewLifecycleOwner: LifecycleOwner,
    onSchoolClick: (SchoolListItem) -> Unit,
    viewModel: SchoolFavoriteViewModel = hiltViewModel(),
) {
    val state by viewModel.listStateFlow.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    // Holds the value of hasMoreFlow. While it is true, the list ends with a footer item that
    // requests the next page.
    val isLoadingMore by viewModel.hasMoreFlow.collectAsState()

    // The Unit key starts this collection once. It runs for as long as the screen stays in
    // composition and is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect(MessageLogCollector)
    }

    LaunchedEffect(isSearch, initialKeyword) {
        // A null or blank keyword, or a tab that is not a search tab, leaves the view model's
        // keyword unchanged. For example, isSearch true with "  " sets nothing.
        if (isSearch && !initialKeyword.isNullOrBlank()) {
            viewModel.setKeyword(initialKeyword)
        }
    }

    LaunchedEffect(shareViewModel) {
        // The observer is bound to the fragment view's lifecycle, not to composition, so it stays
        // registered until that view is destroyed. Every later message replaces the keyword.
        shareViewModel?.message?.observe(viewLifecycleOwner) { viewModel.setKeyword(it) }
    }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = viewModel::refresh,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
    ) {
        when (val currentState = state) {
            is FavoriteState.Success -> {
                if (currentState.items.isEmpty()) {
                    // An empty result shows the search wording or the favourites wording, chosen
                    // by isSearch.
                    CollectionTabEmptyState(
                        isSearch = isSearch,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(top = 4.dp, bottom = 8.dp),
                    ) {
                        // Item ids are the keys, so they must be unique within the list, because
                        // LazyColumn throws on duplicate keys. The compare action is hidden and
                        // its callback does nothing.
                        items(
                            currentState.items,
                            key = { it.id },
                        ) { item ->
                            SchoolFavoriteCell(
                                item = item,
                                onClick = onSchoolClick,
                                onAddCompare = {},
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                showCompare = false,
                            )
                        }

                        if (isLoadingMore) {
                            // The footer has a fixed string key, kept apart from item keys as long
                            // as no school id equals that string.
                            item(key = "school_collection_load_more") {
                                // Runs when the footer is composed, that is scrolled into view,
                                // and again whenever the item count changes while it stays
                                // composed. With 20 items it requests a page; if the list grows to
                                // 40 and the footer is still on screen, it requests another.
                                LaunchedEffect(currentState.items.size) {
                                    viewModel.loadMore()
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        text = "加载中...",
                                        color = Color(0xFF999999),
                                        fontSize = 12.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            FavoriteState.Loading -> LoadingComponent(uiState = UiState.Loading)
            is FavoriteState.Failure -> {
                // Retry goes through refresh, the same path as pull to refresh.
                CollectionTabErrorState(
                    onRetry = { viewModel.refresh() },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                )
            }
        }
    }
}

@Composable
fun CollectionTabEmptyState(
    isSearch: Boolean,
    modifier: Modifier = Modifier,
) {
    val text = if (isSearch) "暂无相关内容" else "暂无收藏的内容"
    // factory builds and configures the view once. update reapplies the text whenever text
    // changes, so flipping isSearch swaps the message without recreating the view.
    AndroidView(
        factory = { context ->
            ConciseLoadingView(context).apply {
                setBackgroundColor(getColor(R.color.loading_background))
                setContentOffset(80f)
                configEmpty {
                    emptyTextTip1 = text
                    isShowEmptyTip1 = true
                }
                setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
        },
        modifier = modifier,
        update = { loadingView ->
            loadingView.configEmpty {
                emptyTextTip1 = text
                isShowEmptyTip1 = true
            }
            loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
        },
    )
}

@Composable
fun CollectionTabErrorState(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition, so the view shows the string for the current resources.
    val text = getString2(R.string.error_tip)
    AndroidView(
        factory = { context ->
            ConciseLoadingView(context).apply {
                setBackgroundColor(getColor(R.color.loading_background))
                setContentOffset(80f)
                configError {
                    errorTextTip1 = text
                    isShowErrorTip1 = true
                    isShowTryErrorBtn = true
                }
                // The retry callback is set only in factory, so it keeps the onRetry captured when
                // the view was first created. update does not replace it.
                onTryCallBack = ConciseLoadingView.OnTryCallBack { onRetry() }
                setLoadState(ConciseLoadingView.LoadingState.ERROR)
            }
        },
        modifier = modifier,
        update = { loadingView ->
            loadingView.configError {
                errorTextTip1 = text
                isShowErrorTip1 = true
                isShowTryErrorBtn = true
            }
            loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
        },
    )
}
