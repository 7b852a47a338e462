/*
 * Shows the posts and comments a user has liked in two ViewPager2 tabs, plus a search mode that
 * swaps in a second fragment adapter and a second tab strip whose titles carry result counts. The
 * view model's state drives every visible change. applyState switches the adapter, visibilities
 * and keyboard for each state, and a second collector redraws the result titles whenever tabCounts
 * changes. A keyboard search calls viewModel.search and then starts a count request. The back
 * arrow, the title text and system back all leave search through clearSearch, and they close the
 * screen only from the Initial state.
 */
package com.renvator.module_user.ui.user.homepage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.ActivityMyLikePageBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import com.renvator.module_user.util.UserCountMapper
import theme.ResourceIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MyLikePageActivity : BaseActivity<MyLikePageViewModel, ActivityMyLikePageBinding>() {

    /**
     * Tab order is shared by tabTitles, tabTypes and both adapters: index 0 is posts and index 1
     * is comments, so all four must change together.
     */
    private val tabTitles = listOf("帖子", "评论")
    private val tabTypes = listOf(LikeTab.POST, LikeTab.COMMENT)

    // 获取用户ID参数
    private val userId: String? by lazy {
        // This is null when start was called without a user id, and that value is passed unchanged
        // to the fragments and to the search request.
        intent.getStringExtra(EXTRA_USER_ID)
    }

    /**
     * Defaults to false when the extra is absent; initData copies it into viewModel.isOtherUser
     * before anything else reads the view model.
     */
    private val isThirdPerspectiveFlag: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_THIRD_PERSPECTIVE, false)
    }

    private val homeShareViewModel: UserHomeShareViewModel by viewModels()
    private val profileViewModel: UserProfileMainViewModel by viewModels()
    /**
     * Holds the latest count request so that a new search or clearSearch can cancel it before it
     * writes counts for an outdated query.
     */
    private var searchJob: Job? = null

    override fun isHeaderEnabled(): Boolean = false

    /**
     * Fetches like counts for a keyword and pushes them into the result tab titles and the shared
     * view model. For the current user the request carries only the keyword; for anyone else it
     * also sets queryUserId to userId.
     */
    private fun triggerSearchRequest(text: String) {
        val isSelf = com.renvator.module_common.manager.UserManager.isCurrentUser(userId)
        val params = com.talvirel.module_core.user.data.response.UserPostRequestParam().apply {
            keyword = text
            if (!isSelf) { queryUserId = userId }
        }
        // Cancelling first means only the newest request can finish: searching "a" and then
        // quickly "ab" lets only the "ab" counts arrive.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // A null response is treated as an empty list, and both counts are then taken from
            // getCountBySubType over that empty list.
            val countList = profileViewModel.fetchItemUsersCount(params, isSelf) ?: emptyList()
            val postCount = UserCountMapper.getCountBySubType(countList, "like", "post")
            val commentCount = UserCountMapper.getCountBySubType(countList, "like", "comment")
            val currentState = viewModel.state.value
            // Counts are applied only if the screen still shows results for this exact text, so a
            // response that lands after the query changed or the search was cleared is dropped.
            if (currentState is LikeState.ResultsReady && currentState.text == text) {
                viewModel.updateTabCount(LikeTab.POST, postCount)
                viewModel.updateTabCount(LikeTab.COMMENT, commentCount)
                // The cache keys are the same strings the search adapter hands to its fragments.
                homeShareViewModel.cacheChannel("liked_post", postCount.toString())
                homeShareViewModel.cacheChannel("liked_comment", commentCount.toString())
                homeShareViewModel.setMessage(text)
            }
        }
    }

    /**
     * For example the title "帖子" with count 12 becomes "帖子 · 12".
     */
    private fun formatTabTitle(title: String, count: Int): String = "$title · $count"

    companion object {
        const val EXTRA_USER_ID = "USER_ID"
        const val EXTRA_IS_THIRD_PERSPECTIVE = "IS_THIRD_PERSPECTIVE"

        /**
         * 启动 MyLikePageActivity
         * @param context 上下文
         * @param userId 用户ID
         * @param isThirdPerspective 是否以第三方视角查看
         */
        @JvmStatic
        fun start(context: Context, userId: String? = null, isThirdPerspective: Boolean = false) {
            // Both extras are always written, including a null userId.
            val intent = Intent(context, MyLikePageActivity::class.java).apply {
                putExtra(EXTRA_USER_ID, userId)
                putExtra(EXTRA_IS_THIRD_PERSPECTIVE, isThirdPerspective)
            }
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * The tab the user was on when opening search; applyState restores it when entering Searching
     * and when returning to Initial.
     */
    private var savedTabIndex = 0
    /**
     * Both navigators are assigned in setupNavigators, which initData runs before
     * observeViewModel, because the collectors and applyState use them.
     */
    private lateinit var navigator: CommonNavigator
    private lateinit var resultNavigator: CommonNavigator

    /**
     * Each adapter is created lazily once and then reused, which lets switchAdapter tell the two
     * modes apart by comparing references.
     */
    private val likeAdapter by lazy { createLikeAdapter() }
    private val searchAdapter by lazy { createSearchAdapter() }

    private fun setupWindowInsets() {
        // Sizes the divider to the status bar height so the content starts below it. The layout
        // params are reassigned only when the height actually changes, and the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val params = binding.divider.layoutParams
            if (params.height != statusInsets.top) {
                params.height = statusInsets.top
                binding.divider.layoutParams = params
            }
            insets
        }
    }

    /**
     * isOtherUser is set first so later reads of the view model see it. observeViewModel runs last
     * because applyState relies on the navigators and the pager set up before it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.isOtherUser = isThirdPerspectiveFlag

        setupWindowInsets()
        binding.emptyText.text = viewModel.title
        binding.rightIcon.visibility = if (viewModel.isSelfPage) VISIBLE else GONE
        setupBackButton()
        setupSearchListeners()
        setupNavigators()
        setupViewPager()
        setupBackPressed()
        observeViewModel()
    }

    // ── ViewModel observers ──

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Starts two independent collectors in lifecycleScope: one maps each state to the UI, the
     * other reacts to count updates.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                applyState(state)
            }
        }
        lifecycleScope.launch {
            // Only resultNavigator is refreshed, because only result-mode titles include counts.
            viewModel.tabCounts.collect {
                // Refresh result tab titles with the latest counts
                resultNavigator.notifyDataSetChanged()
            }
        }
    }

    private fun setupBackButton() {
        binding.backIcon.setOnClickListener { v ->
            handleCloseClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun setupBackPressed() {
        // In Initial the callback disables itself and re-dispatches, so the next handler in line
        // takes the back press. In any other state it consumes back and clears the search instead.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.state.value is LikeState.Initial) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    clearSearch()
                }
            }
        }.also {
            onBackPressedDispatcher.addCallback(this, it)
        }
    }

    private fun setupNavigators() {
        navigator = createNavigator(this, isResultMode = false)
        binding.tabIndicator.navigator = navigator
        // Both indicators follow the same ViewPager2, and applyState keeps at most one of them
        // visible.
        IndicatorBinder.bindViewPager2(binding.tabIndicator, binding.viewPager)

        resultNavigator = createNavigator(this, isResultMode = true)
        binding.pageIndicator.navigator = resultNavigator
        IndicatorBinder.bindViewPager2(binding.pageIndicator, binding.viewPager)
    }

    /**
     * Create a CommonNavigator with the unified indicator + title style.
     * When [isResultMode] is true, title text follows the "title · count" format.
     */
    private fun createNavigator(context: Context, isResultMode: Boolean): CommonNavigator {
        return CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getIndicator(ctx: Context): IPagerIndicator {
                    return BaseLinePagerIndicator(ctx).apply {
                        (this as LinePagerIndicator).mode = 2
                        lineHeight = UIUtil.dip2px(ctx, 4.0).toFloat()
                        lineWidth = UIUtil.dip2px(ctx, 24.0).toFloat()
                        yOffset = UIUtil.dip2px(ctx, 5.0).toFloat()
                        roundRadius = UIUtil.dip2px(ctx, 6.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
                }

                override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
                    return LinePagerTitleView(ctx).apply {
                        // Title text is fixed when the view is created, so new counts appear only
                        // after notifyDataSetChanged rebuilds the title views.
                        text = if (isResultMode) getTabTitle(index) else tabTitles[index]
                        normalColor = ctx.getColor(ResourceIds.ColorTokens.textNormal)
                        selectedColor = ctx.getColor(ResourceIds.ColorTokens.textSelected)
                        normalTextSize = 16f
                        selectedTextSize = 16f
                        normalTextBold = false
                        selectedTextBold = true
                        setOnClickListener {
                            // Passing false jumps straight to the tab without a smooth scroll.
                            binding.viewPager.setCurrentItem(index, false)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            }
        }
    }

    private fun setupSearchListeners() {
        binding.rightIcon.setOnClickListener { v -> run {
            // The current tab is saved before showSearching so the state handlers can restore it
            // after the adapter swap.
            savedTabIndex = binding.viewPager.currentItem
            viewModel.showSearching()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }}

        binding.titleText.setOnClickListener { v ->
            clearSearch()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Input that is only whitespace trims to empty, which just hides the keyboard and
                // leaves the state unchanged.
                val query = binding.searchEdit.text?.toString().orEmpty().trim()
                if (query.isEmpty()) {
                    hideKeyboard(binding.searchEdit)
                } else {
                    // The search is started before triggerSearchRequest, whose result is applied
                    // only if the state's text matches this query.
                    viewModel.search(query)
                    // Trigger tab counts fetch for search mode
                    triggerSearchRequest(query)
                    hideKeyboard(binding.searchEdit)
                }
                // Returning true consumes the search action; other IME actions return false and
                // are not handled here.
                true
            } else {
                false
            }
        }
    }

    /**
     * ViewPager2 FragmentStateAdapter for initial (liked) mode.
     */
    private fun createLikeAdapter(): FragmentStateAdapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = tabTitles.size

        // getItemCount is tabTitles.size (2), so the else branch throws IllegalStateException only
        // if a third tab title is added without a matching fragment.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> UserPublishPostFragment.newInstance(LikesPostKeys.likesPost, userId)
            1 -> UserPublishCommentListFragment.newInstance("liked_comment", userId)
            else -> error("unreachable position=$position")
        }
    }

    /**
     * ViewPager2 FragmentStateAdapter for search/results mode.
     */
    private fun createSearchAdapter(): FragmentStateAdapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment = when (position) {
            // Search-mode fragments get searching = true.
            0 -> UserPublishPostFragment.newInstance("liked_post", userId, searching = true)
            1 -> UserPublishCommentListFragment.newInstance("liked_comment", userId, searching = true)
            else -> error("unreachable position=$position")
        }
    }

    /**
     * Get the tab title, including counts when available (results mode).
     */
    private fun getTabTitle(index: Int): String {
        // Outside ResultsReady, or when no count is stored for the tab, the plain title is
        // returned.
        val isResultMode = viewModel.state.value is LikeState.ResultsReady
        var title = tabTitles[index]
        if (isResultMode) {
            val tabType = tabTypes[index]
            val count = viewModel.tabCounts.value[tabType]
            if (count != null) title = formatTabTitle(title, count)
        }
        return title
    }

    /**
     * Apply the state to UI. All 4 state branches are explicitly handled.
     */
    private fun applyState(state: LikeState) {
        when (state) {
            is LikeState.Initial -> {
                // Reset to usable state
                switchAdapter(search = false)
                // The saved index is set after switchAdapter so that it applies to the adapter now
                // attached.
                binding.viewPager.setCurrentItem(savedTabIndex, false)
                binding.viewPager.visibility = VISIBLE
                binding.tabIndicator.visibility = VISIBLE
                binding.pageIndicator.visibility = GONE
                binding.emptyLayout.visibility = GONE
                binding.titleText.visibility = GONE
                binding.rightIcon.visibility = if (viewModel.isSelfPage) VISIBLE else GONE
                navigator.notifyDataSetChanged()
            }
            is LikeState.Searching -> {
                // Searching attaches the search adapter while the pager is still hidden, so the
                // pages are in place before results are shown.
                switchAdapter(search = true)
                binding.viewPager.setCurrentItem(savedTabIndex, false)
                binding.viewPager.visibility = GONE
                binding.tabIndicator.visibility = GONE
                binding.pageIndicator.visibility = GONE
                binding.emptyLayout.visibility = VISIBLE
                binding.titleText.visibility = GONE
                // Focus and the soft keyboard go to the search field so the user can type at once.
                binding.searchEdit.requestFocus()
                showKeyboard(binding.searchEdit)
                binding.rightIcon.visibility = GONE
            }
            is LikeState.Empty -> {
                // Empty leaves whichever adapter is attached and only hides the pager and both tab
                // strips.
                binding.viewPager.visibility = GONE
                binding.tabIndicator.visibility = GONE
                binding.pageIndicator.visibility = GONE
                binding.emptyLayout.visibility = VISIBLE
                binding.titleText.visibility = GONE
                binding.rightIcon.visibility = GONE
            }
            is LikeState.ResultsReady -> {
                switchAdapter(search = true)
                binding.viewPager.visibility = VISIBLE
                binding.tabIndicator.visibility = GONE
                binding.pageIndicator.visibility = VISIBLE
                binding.emptyLayout.visibility = VISIBLE
                binding.titleText.visibility = VISIBLE
                binding.rightIcon.visibility = GONE
                // Rebuilds the result titles so they pick up the counts now that the state is
                // ResultsReady.
                resultNavigator.notifyDataSetChanged()
            }
        }
    }

    private fun clearSearch() {
        // The count job is cancelled before the reset so that a late response cannot apply counts
        // after the state changes.
        searchJob?.cancel()
        searchJob = null
        hideKeyboard(binding.searchEdit)
        binding.searchEdit.setText("")
        // reset is called last, after the field is cleared, so the state collector drives the
        // following UI change.
        viewModel.reset()
    }

    private fun handleCloseClick() {
        // In any search-related state the close button leaves search; only from Initial does it
        // finish the activity.
        if (viewModel.state.value !is LikeState.Initial) {
            clearSearch()
        } else {
            finish()
        }
    }

    private fun hideKeyboard(view: View) {
        // If the service is not an InputMethodManager, as? yields null and the call is skipped.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupViewPager() {
        // Setting offscreenPageLimit to the tab count keeps both pages' fragments alive while the
        // user switches tabs.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        binding.viewPager.adapter = likeAdapter
    }

    /**
     * Switch between likeAdapter and searchAdapter.
     * Only replaces adapter when switching between modes.
     */
    private fun switchAdapter(search: Boolean) {
        // Because both adapters are lazy singletons, repeated states in the same mode keep the
        // attached adapter and its fragments instead of rebuilding them.
        val targetAdapter = if (search) searchAdapter else likeAdapter
        val currentAdapter = binding.viewPager.adapter
        if (currentAdapter != targetAdapter) {
            binding.viewPager.adapter = targetAdapter
        }
    }
}
