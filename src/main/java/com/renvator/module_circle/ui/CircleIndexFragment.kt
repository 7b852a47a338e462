/*
 * Shows a circle tab that switches between two Compose surfaces: a list of hot circles, and a tab
 * row above a frame that holds one child CircleInfoFragment per circle. The view model's
 * circleListState and hotCirclesLiveData decide which views are visible. A non-empty Success calls
 * showCircle, which hides every child and then shows or adds the child tagged "cf_<circleId>". It
 * recreates that child when the circle's id or status changed, and removes children whose circle
 * has left the list. Reloads are requested on resume, when unhidden, on regaining window focus, on
 * pull-to-refresh, on child "trigger_refresh" results and on school auth events.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.databinding.ModuleCircleIndexFragmentBinding
import com.renvator.module_circle.ui.compose.CircleEmptyScreen
import com.renvator.module_circle.ui.compose.CircleIndexTabComponent
import com.renvator.module_circle.ui.compose.trackGroupJoin
import com.renvator.module_circle_data.vm.CircleIndexViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.AuthServiceProxy
import app.event.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.hasIdOrStatusChanged
import tracking.EventModule
import tabhost.ChildTabController
import tabhost.CircleHostFragment
import tabhost.ConfigProvider
import tabhost.PaddingProvider
import tabhost.RefreshConfig
import app.ui.state.UiState

class CircleIndexFragment : BaseFragment<CircleIndexViewModel, ModuleCircleIndexFragmentBinding>(),
    CircleHostFragment, ConfigProvider {

    /**
     * Assigned on every composition of composeCircleList and read by
     * scrollToTopAndRefreshCurrentPage; cleared in onDestroyView so it does not outlive the view
     * it scrolls.
     */
    private var scrollState: ScrollState? = null // 只有这一个Scroll State就可以了

    companion object {
        private const val TAG = "CircleIndexFragment"
    }

    /**
     * Keeps the decor-view listener registered at most once between onResume and onPause, so
     * repeated resumes do not add duplicates.
     */
    private var focusListenerAttached = false
    /**
     * Top padding of the refresh layout before any parent offset, captured on the first
     * applyPadding and reset with the view, so the offset is always added to the base value and
     * never to an already shifted one.
     */
    private var basePaddingTop: Int? = null

    private val windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        onWindowFocusChanged(hasFocus)
    }

    /**
     * requestKey is unused and circle_id is only logged; any child result causes the same
     * non-forced reload.
     */
    private fun onTriggerRefresh(requestKey: String, bundle: Bundle) {
        val circleId = bundle.getString("circle_id", "")
        Log.d(TAG, "trigger_refresh: $circleId")
        reloadData(forceRefresh = false)
    }

    private fun trackGroupShow() {
        AnalyticsServiceProxy.track("group_show")
    }

    private fun onWindowFocusChanged(hasFocus: Boolean) {
        // The window callback can arrive while the fragment is detached, so it is ignored then;
        // only gaining focus (for example, returning from another window) triggers a reload.
        if (!isAdded) return
        Log.d(TAG, "windowFocusChanged: hasFocus=$hasFocus")
        if (hasFocus) {
            reloadData()
        }
    }

    /**
     * 重置 Scroll 位置并触发刷新。
     */
    fun scrollToTopAndRefreshCurrentPage() {
        // scrollTo suspends, hence the coroutine; if the hot list was never composed, scrollState
        // is null and nothing scrolls.
        lifecycleScope.launch {
            scrollState?.scrollTo(0)
        }
        val childFgs = childFragmentManager.fragments
        val infoFragment =
            childFgs.filterIsInstance<CircleInfoFragment>().find { it.isVisible }
        // The scroll reset is already launched, but pull-to-refresh is skipped while the visible
        // info child is editing posts.
        if (infoFragment?.isPostsEditing() == true) return
        binding.secondRefreshLayout.autoRefresh()
    }

    private fun scrollToTab(index: Int) {
        showCircle(index)
    }

    /**
     * 根据父 Fragment 提供的额外顶部偏移调整 padding。
     * 在 Fragment 初始化、显示和 onResume 时调用。
     */
    private fun applyParentPadding() {
        val parent = parentFragment
        // Only a parent implementing PaddingProvider supplies an offset; other parents leave the
        // layout untouched.
        if (parent !is PaddingProvider) return

        val binding = binding
        val refreshLayout = binding.root

        // 在 view 布局完成后再执行
        refreshLayout.post { applyPadding(parent, refreshLayout) }
    }

    private fun applyPadding(
        parent: PaddingProvider,
        refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout,
    ) {
        // The posted runnable may run after the view is destroyed, so it stops when there is no
        // view.
        if (view == null) return

        val additionalTopPadding = parent.getExtraTopPadding()
        // A zero or negative offset changes neither padding nor header margin.
        if (additionalTopPadding <= 0) return

        // 保存原始顶部 padding（只保存一次）
        val originalTopPadding = basePaddingTop ?: refreshLayout.paddingTop.also {
            basePaddingTop = it
        }

        // 设置新的顶部 padding（layout padding）
        val newTopPadding = originalTopPadding + additionalTopPadding
        refreshLayout.setPadding(
            refreshLayout.paddingLeft,
            newTopPadding,
            refreshLayout.paddingRight,
            refreshLayout.paddingBottom
        )

        // 同时通过 topMargin 下推刷新 header
        val pullDownDistance = newTopPadding + dipToPxInt(50)

        val headerView = binding.refreshHeaderBinding.root
        // If the header's layout params carry no margins, the margin step is skipped while the
        // padding stays applied.
        val headerParams = headerView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        headerParams.topMargin = pullDownDistance
        headerView.layoutParams = headerParams
    }

    /**
     * 通知父控制器子列表的刷新配置
     */
    private fun notifyParentController() {
        val parent = parentFragment
        if (parent is ChildTabController) {
            // getListConfig always reports enabled = true and paddingTop = 0.
            parent.updateChildConfig(getListConfig())
        }
    }

    fun reloadData(forceRefresh: Boolean = false) {
        // Pull-to-refresh passes true; every other caller uses the default false.
        viewModel.loadMyCircles(forceRefresh)
    }

    /**
     * Padding is scheduled first, then both Compose surfaces and the observers are set up before
     * the click listeners are attached.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // 应用父 Fragment 的 padding（如果有的话）
        applyParentPadding()

        initComposeView()
        observeState()

        binding.apply {

            loadingView.onTry {
                // 重试
                reloadData()
            }

            // The publish page is preset with the circle at the view model's current tab index.
            imageView.clickInterval {
                CorePostActivityUtil.startPublishPage(
                    activity = requireActivity(),
                    screenSource = ScreenSource.CIRCLE_TAB,
                    publicNotifySource = EventModule.Circle.value,
                    publishCircleInfo = viewModel.circles[viewModel.tabIndex]
                )
            }

            // A forced reload; the refreshTrigger collector in observeState ends the refresh
            // animation.
            secondRefreshLayout.setOnRefreshListener {
                reloadData(true)
            }
        }
    }

    private fun initComposeView() {
        binding.composeView.setContent {
            composeCircleList()
        }
        binding.secondComposeView.setContent {
            composeTabContent()
        }
    }

    @Composable
    private fun composeCircleList() {
        // Remembered across recompositions and copied into the field so code outside Compose can
        // scroll it.
        val scrollState = rememberScrollState()
        this.scrollState = scrollState

        CircleEmptyScreen(
            circles = viewModel.hotCirclesLiveData.observeAsState().value?.circles.orEmpty(),
            state = scrollState
        )

        // Pull-to-refresh is enabled only while the hot list sits at offset 0, so dragging inside
        // a scrolled list does not start a refresh.
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.value }
                .collect { scrollValue ->
                    binding.secondRefreshLayout.setEnabled(scrollValue == 0)
                }
        }
    }

    @Composable
    private fun composeTabContent() {
        // A value of -2 means the tab is not ready and the tab row is not rendered.
        val currentTabIndex = viewModel.tabIndex
        val circleState by viewModel.circleListState.observeAsState()
        val circleList = circleState?.getData().orEmpty()

        Log.d(TAG, "tab: currentTabIndex=$currentTabIndex, [${circleList.joinToString {
            it.actionStatus ?: ""
        }}]")
        Log.d(TAG, "tab r: ${circleList.joinToString { it.unreadPosts?.toString() ?: "" }}")
        // 当前 Tab 未就绪时不渲染
        if (currentTabIndex == -2) return

        // Index -1 from the tab row stands for the join entry: it tracks the join and opens school
        // auth instead of changing tab.
        CircleIndexTabComponent(
            circles = circleList,
            initialSelectedIndex = currentTabIndex
        ) { index, circle ->
            if (index == -1) {
                trackGroupJoin()
                AuthServiceProxy.startSchoolAuth(requireActivity())
            } else {
                viewModel.setTabIndex(index)
            }
        }

        // Keyed on the index, so showCircle runs once per index change rather than on every
        // recomposition.
        LaunchedEffect(currentTabIndex) { scrollToTab(currentTabIndex) }
    }

    private fun observeState() {
        val circlesData = viewModel.circleListState
        // Loading leaves the current views unchanged; Error hides both Compose surfaces and shows
        // the retry view.
        circlesData.observe(viewLifecycleOwner) { res ->
            when (res) {
                UiState.Loading -> {
                    // Do nothing
                }

                is UiState.Error -> {
                    binding.composeView.setGone()
                    binding.secondComposeView.setGone()
                    binding.loadingView.showError()
                }

                is UiState.Success -> {
                    // An empty list returns before any view is touched, so whatever is on screen
                    // stays.
                    val isListEmpty = res.result.isEmpty()
                    if (isListEmpty) {
                        return@observe
                    }

                    binding.composeView.setGone()
                    binding.secondComposeView.setVisible()
                    binding.frameLayout.setVisible()
                    binding.loadingView.showContent()
                    Log.d(TAG, "observeState: Success, isListEmpty=$isListEmpty")
                    // Out-of-range indices, including -2, return early inside showCircle.
                    showCircle(viewModel.tabIndex)
                }
            }
        }
        val circlesListLiveData = viewModel.hotCirclesLiveData
        // Every emission switches to the hot-list layout: it hides the publish button, tab row and
        // frame and re-enables refresh; a null value shows the error view.
        circlesListLiveData.observe(viewLifecycleOwner) {
            binding.composeView.setVisible()
            binding.imageView.setGone()
            binding.secondComposeView.setGone()
            binding.frameLayout.setGone()
            binding.secondRefreshLayout.setEnabled(true)
            if (it == null) {
                binding.loadingView.showError()
            } else {
                binding.loadingView.showContent()
            }
            // 清理所有子 Fragment
            val childFgs = childFragmentManager.fragments
            // Each child is removed in its own immediate commit, so showCircle later builds fresh
            // children rather than reusing stale ones.
            for (fg in childFgs) {
                childFragmentManager.commitNow {
                    remove(fg)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only publish events whose notifySource matches the Circle module update the status
            // component.
            CorePostPublishManager.getInstance().publishState.collect { event ->
                if (event.notifySource == EventModule.Circle.value) {
                    binding.publishStateComponent.bindPublishState(event)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-zero target page ends the pull-to-refresh animation; 0 leaves it running.
            viewModel.refreshTrigger.collectLatest { targetPage ->
                if (targetPage != 0) {
                    binding.secondRefreshLayout.finishRefresh()
                }
            }
        }

        // 监听 CircleInfoFragment 的阅读状态变更事件，实时更新指定群的 TabLayout 小红点
        childFragmentManager.setFragmentResultListener(
            "read_status",
            viewLifecycleOwner
        ) { _, result ->
            val circleId = result.getString("circle_id", "")
            Log.d(TAG, "read_status: $circleId")
            // A result without circle_id passes an empty id to updateRedDotStatus.
            viewModel.updateRedDotStatus(circleId)
        }

        // 接收 CircleInfoFragment 发的 trigger_refresh fragment result
        childFragmentManager.setFragmentResultListener(
            "trigger_refresh",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onTriggerRefresh(requestKey, bundle)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return;
            // events with schoolId "-2" or a null authStatus are logged but cause no reload.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                EventBus.schoolAuthEvent
                    .collectResettable(false) { event ->
                        if (
                            event.schoolId != "-2"
                            && event.authStatus != null
                        ) {
                            reloadData()
                        }
                        Log.d(TAG, "repeat schoolAuth: ${event.schoolId}")
                    }
            }
        }
    }

    /**
     * 显示指定的群，切换对应的子 Fragment
     */
    fun showCircle(tabIndex: Int) {
        // Negative indices such as -1 or -2, and indices past the end, return without changing
        // anything.
        if (tabIndex < 0 || tabIndex >= viewModel.circles.size) return

        val circle = viewModel.circles[tabIndex]
        // Example: circleId "17" gives tag "cf_17"; the same prefix is stripped later to match
        // children against the list.
        val tag = "cf_${circle.circleId}"
        // Refresh is disabled for a circle whose actionStatus is "2".
        binding.secondRefreshLayout.setEnabled(circle.actionStatus != "2")
        // 检查 circle 信息是否发生变化
        var fragment = childFragmentManager.findFragmentByTag(tag)
        Log.d(TAG, "showCircle: $fragment")
        if (fragment != null) {
            // Each child keeps the circle it was created with under "circleInfo"; comparing it
            // with the current circle decides reuse or recreation.
            val oldCircle = fragment.requireArguments().getParcelable<Circle>("circleInfo")!!

            // 如果 circle 信息发生变化，重新创建 Fragment
            if (oldCircle.hasIdOrStatusChanged(circle)) {
                Log.d(TAG, "showCircle: data changed, recreating fragment for ${circle.circleName}")
                // Removed immediately so the tag is free before the replacement is added in the
                // next transaction.
                childFragmentManager.commitNow {
                    remove(fragment!!)
                }
                fragment = null
            }
        }

        if (fragment == null) {
            val newFragment = CircleInfoFragment.newInstance(circle)
            fragment = newFragment
            Log.d(TAG, "newFragment: $fragment")
        }

        // One transaction hides every child and then shows or adds the target, so only the
        // selected circle stays visible.
        childFragmentManager.commit {
            childFragmentManager.fragments.forEach {
                hide(it)
            }
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(binding.frameLayout.id, fragment, tag)
            }
            setReorderingAllowed(true)
        }
        // 移除其他不在当前圈子列表中的片段
        val activeCircleIds = viewModel.circles.map { it.circleId }
        for (fg in childFragmentManager.fragments) {
            // Example: circles with ids 5 and 9, child tagged "cf_3": "3" is not in the list, so
            // that child is removed.
            val circleId = fg.tag?.replace("cf_", "")
            if (!activeCircleIds.contains(circleId)) {
                childFragmentManager.commitNow {
                    remove(fg)
                }
            }
        }
        // The publish button appears only for a circle the user has joined.
        binding.imageView.visibility = if (circle.hasJoined) View.VISIBLE else View.GONE
    }

    /**
     * Reselecting this tab scrolls the hot list to the top and refreshes, unless posts are being
     * edited.
     */
    override fun onTabReselected() {
        scrollToTopAndRefreshCurrentPage()
    }

    override fun getListConfig(): RefreshConfig {
        return RefreshConfig(
            enabled = true,
            paddingTop = 0,
        )
    }

    override fun onDestroyView() {
        // Clearing the base padding makes the next view capture its own original value.
        scrollState = null
        basePaddingTop = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 当 Fragment 显示时重新应用 padding（确保切换时正确显示）
        if (!hidden) {
            applyParentPadding()
            notifyParentController()
            reloadData()
            trackGroupShow()
        }
    }

    // window 级别的焦点监听，在 onResume 注册、onPause 移除
    override fun onPause() {
        removeWindowFocusListener()
        super.onPause()
    }

    /**
     * Padding and config are refreshed and data reloaded on every resume, so returning to the page
     * always fetches again.
     */
    override fun onResume() {
        super.onResume()
        applyParentPadding()
        addWindowFocusListener()
        notifyParentController()
        // 确保每次返回页面都触发刷新
        reloadData()
        // A hidden fragment also resumes, so the show event is tracked only while visible.
        if (isVisible) {
            trackGroupShow()
        }
    }

    private fun addWindowFocusListener() {
        if (focusListenerAttached) return
        // Registered on the activity's decor view, so focus changes of the whole window are
        // observed.
        requireActivity().window.decorView.viewTreeObserver
            .addOnWindowFocusChangeListener(windowFocusListener)
        focusListenerAttached = true
    }

    private fun removeWindowFocusListener() {
        if (!focusListenerAttached) return
        requireActivity().window.decorView.viewTreeObserver
            .removeOnWindowFocusChangeListener(windowFocusListener)
        focusListenerAttached = false
    }
}
