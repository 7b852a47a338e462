/*
 * Runs the favourites page in three states taken from the page view model: the favourites tabs, a
 * search box, and keyword results. applyState swaps between two pager adapters, one for plain
 * lists and one whose lists follow a keyword, and chooses which tab indicator and other views
 * show. A search moves the state on and also fetches per-tab counts. Once the counts for the
 * still-current query arrive, they are stored on the view model and the query is posted to the
 * shared view model, which the search-mode lists observe in order to load. Back and the title both
 * leave search mode.
 */
package com.renvator.module_user.ui.user.homepage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.event.ui.fragment.MyFavoriteFragment
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_user.ui.user.homepage.UserFavoritesMainFragment
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import com.renvator.module_user.ui.user.homepage.topic.UserCollectionTopicListFragment
import com.renvator.module_user.util.UserCountMapper
import com.renvator.school.ui.favorite.SchoolCollectionTabFragment
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.ActivityMyCollectionPageBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import theme.ResourceIds

/**
 * My favourites (missing from the first commit, written from its callers and MyLikePageActivity):
 * a tab for each CollectionTab; the search icon turns the tabs into keyword results with counts.
 */
@AndroidEntryPoint
class MyCollectionPageActivity :
    Hilt_MyCollectionPageActivity<MyCollectionPageViewModel, ActivityMyCollectionPageBinding>() {

    /** Titles, in CollectionTab order. */
    private val tabTitles = listOf("帖子", "评论", "话题", "活动", "学校")
    /** Count sub-types of the tabs whose search lists follow the keyword (the topic and event lists take none). */
    private val countTypes = mapOf(CollectionTab.POST to "post", CollectionTab.COMMENT to "comment", CollectionTab.SCHOOL to "schoolWiki")

    /**
     * Null when the caller passes none; the post and comment lists then fall back to the signed-in
     * user.
     */
    private val userId: String? by lazy { intent.getStringExtra(EXTRA_USER_ID) }
    /**
     * Activity-scoped, so it is the same instance the list fragments get through
     * activityViewModels, and setMessage here reaches their message observers.
     */
    private val homeShareViewModel: UserHomeShareViewModel by viewModels()
    private val profileViewModel: UserProfileMainViewModel by viewModels()
    private val collectAdapter by lazy { TabAdapter(searching = false) }
    private val searchAdapter by lazy { TabAdapter(searching = true) }
    /**
     * Holds both indicators' navigators, so any count or state change retitles both.
     */
    private val navigators = mutableListOf<CommonNavigator>()
    /**
     * The tab to show after an adapter swap: first the launch tab, then whichever tab was open
     * when search was entered.
     */
    private var savedTabIndex = 0
    /**
     * The pending count fetch, cancelled by a newer search or by leaving search mode.
     */
    private var searchJob: Job? = null

    override fun isHeaderEnabled(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        // Read as an index into CollectionTab.entries, matching the ordinal that launch stores.
        savedTabIndex = intent.getIntExtra(EXTRA_TAB, 0)
        binding.emptyText.text = if (UserManager.isCurrentUser(userId)) "我的收藏" else "TA 的收藏"
        // Keeps all five pages alive, so switching tabs does not recreate the lists.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        // Each indicator gets its own navigator. Only one is visible at a time, chosen in
        // applyState.
        bindNavigator(binding.tabIndicator)
        bindNavigator(binding.pageIndicator)
        binding.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.titleText.setOnClickListener { clearSearch() }
        // Remembers the current tab, so the search pager opens on the same one.
        binding.rightIcon.setOnClickListener {
            savedTabIndex = binding.viewPager.currentItem
            viewModel.showSearching()
        }
        // Only the search action is handled; returning false leaves other actions to the default
        // handling. A query that is blank after trimming starts nothing, but the keyboard is still
        // hidden.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val query = binding.searchEdit.text?.toString().orEmpty().trim()
            if (query.isNotEmpty()) {
                viewModel.search(query)
                fetchCounts(query)
            }
            keyboard().hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
            true
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back leaves search mode first; only from the favourites list does it close the page.
                if (viewModel.state.value is CollectionState.Initial) {
                    // Disabling first lets the re-dispatched back reach the default handling,
                    // which closes the page. Left enabled, the call would come straight back into
                    // this callback.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    clearSearch()
                }
            }
        })
        // Runs until the activity is destroyed, and each state is applied in full.
        lifecycleScope.launch { viewModel.state.collect { applyState(it) } }
        // Only the arrival matters: any count change rebuilds every title, and tabTitle reads the
        // counts itself.
        lifecycleScope.launch { viewModel.tabCounts.collect { navigators.forEach { it.notifyDataSetChanged() } } }
    }

    private fun bindNavigator(indicator: net.lucode.hackware.magicindicator.MagicIndicator) {
        indicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getIndicator(ctx: Context): IPagerIndicator = BaseLinePagerIndicator(ctx)

                override fun getTitleView(ctx: Context, index: Int): IPagerTitleView = LinePagerTitleView(ctx).apply {
                    // Read when the navigator builds its titles, so notifyDataSetChanged is what
                    // puts counts in or takes them out.
                    text = tabTitle(index)
                    normalColor = ctx.getColor(ResourceIds.ColorTokens.textNormal)
                    selectedColor = ctx.getColor(ResourceIds.ColorTokens.textSelected)
                    selectedTextBold = true
                    // Jumps to the page without animation.
                    setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
                }
            }
            navigators += this
        }
        // Ties the indicator's selection and scrolling to the pager.
        IndicatorBinder.bindViewPager2(indicator, binding.viewPager)
    }

    /** "帖子 · 3" once a search's count for the tab has arrived, else the plain title. */
    private fun tabTitle(index: Int): String {
        // A tab with no entry in countTypes never gets a count, so its title stays plain. No count
        // shows outside ResultsReady.
        val count = viewModel.tabCounts.value[CollectionTab.entries[index]]
        return if (viewModel.state.value is CollectionState.ResultsReady && count != null) "${tabTitles[index]} · $count" else tabTitles[index]
    }

    private fun fetchCounts(text: String) {
        // On the user's own page the request names no user; for another user it carries their id.
        val isSelf = UserManager.isCurrentUser(userId)
        val params = UserPostRequestParam().apply {
            keyword = text
            if (!isSelf) queryUserId = userId
        }
        // Only the latest search's counts may land; the search's lists follow the shared message.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // A null answer is treated as no counts.
            val counts = profileViewModel.fetchItemUsersCount(params, isSelf) ?: emptyList()
            // Drops the result unless the state still equals ResultsReady for this very text, as
            // it would not after another search or after leaving search mode.
            if (viewModel.state.value != CollectionState.ResultsReady(text)) return@launch
            // Each of the three tabs gets the count for its own sub-type under the collect action.
            countTypes.forEach { (tab, type) -> viewModel.updateTabCount(tab, UserCountMapper.getCountBySubType(counts, "collect", type)) }
            // Posted after the counts, so the lists load only for a query whose counts landed.
            homeShareViewModel.setMessage(text)
        }
    }

    private fun applyState(state: CollectionState) {
        val initial = state is CollectionState.Initial
        val results = state is CollectionState.ResultsReady
        // ResultsReady keeps the search adapter that Searching already set, so the result lists
        // stay in place.
        if (initial || state is CollectionState.Searching) {
            val adapter = if (initial) collectAdapter else searchAdapter
            // Reassigning the same adapter would rebuild its pages, so it is set only when it
            // changes.
            if (binding.viewPager.adapter != adapter) binding.viewPager.adapter = adapter
            // Moves to the saved tab without animation.
            binding.viewPager.setCurrentItem(savedTabIndex, false)
        }
        // In Initial the pager, tab indicator and search icon show. In Searching only the empty
        // layout shows among these. In ResultsReady the pager, result indicator, title and empty
        // layout show.
        binding.viewPager.isVisible = initial || results
        binding.tabIndicator.isVisible = initial
        binding.pageIndicator.isVisible = results
        binding.emptyLayout.isVisible = !initial
        binding.titleText.isVisible = results
        binding.rightIcon.isVisible = initial
        if (state is CollectionState.Searching) {
            binding.searchEdit.requestFocus()
            keyboard().showSoftInput(binding.searchEdit, InputMethodManager.SHOW_IMPLICIT)
        }
        // Rebuilds the titles, so counts appear only in ResultsReady.
        navigators.forEach { it.notifyDataSetChanged() }
    }

    /**
     * Cancels any pending count fetch before resetting, so stale counts cannot land afterwards.
     */
    private fun clearSearch() {
        searchJob?.cancel()
        keyboard().hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.searchEdit.setText("")
        viewModel.reset()
    }

    private fun keyboard() = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    /** The favourites lists, or in search mode the lists that follow the keyword. */
    private inner class TabAdapter(private val searching: Boolean) : FragmentStateAdapter(this) {
        /**
         * Both adapters have a page for every tab, in CollectionTab order.
         */
        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment = when (CollectionTab.entries[position]) {
            // The searching flag makes this list and the comment list observe the shared keyword.
            CollectionTab.POST -> UserPublishPostFragment.newInstance(FavoritesPostKeys.favoritesPost, userId, searching)
            CollectionTab.COMMENT -> UserPublishCommentListFragment.newInstance(
                UserFavoritesMainFragment.CHANNEL_FAVORITES_COMMENT, userId, searching
            )
            // Gets no searching flag in either adapter.
            CollectionTab.TOPIC -> UserCollectionTopicListFragment.newInstance(userId)
            // The events list has no keyword search.
            CollectionTab.ACTIVITY -> if (searching) EmptyPlaceholderFragment.newInstance(EmptyPlaceholderFragment.DEFAULT_DESC) else MyFavoriteFragment()
            CollectionTab.SCHOOL -> SchoolCollectionTabFragment.newInstance(searching, null)
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "USER_ID"
        private const val EXTRA_TAB = "TAB"

        /**
         * The tab is passed as its ordinal, and the page opens on the posts tab by default.
         */
        @JvmStatic
        fun launch(context: Context, userId: String?, tab: CollectionTab = CollectionTab.POST) {
            context.startActivity(
                Intent(context, MyCollectionPageActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_TAB, tab.ordinal)
            )
        }

        /**
         * Shorthand that opens the posts tab.
         */
        @JvmStatic
        fun start(context: Context, userId: String?) = launch(context, userId)
    }
}
