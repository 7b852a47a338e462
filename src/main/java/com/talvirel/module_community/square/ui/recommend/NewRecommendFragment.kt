/*
 * Hosts the recommend page: a channel tab bar over a container of per-channel post feed fragments,
 * plus sub-channel tabs, search prompts, banner ads, a quick-entry zone and pull-to-refresh.
 * onLazyLoad calls loadAllData, which starts four coroutine loads; the channel load fills the tab
 * bar. Tab clicks, dialog picks and channel list changes that lose the selection reach
 * switchChannelFragment, which shows or adds a feed fragment tagged by channel ID. Selection state
 * lives in the view model's selectedChannel and myChannels, which each path updates before
 * touching the tab bar. onResume, onPause and onHiddenChanged keep isReallyVisible, which gates
 * exposure tracking and the ad message handler.
 */
package com.talvirel.module_community.square.ui.recommend

import app.padding.PaddingHolder
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talvirel.module_community.databinding.FragmentRecommendMainNewBinding
import com.talvirel.module_community.square.adapter.ChildChannelTabAdapter
import com.talvirel.module_community.square.component.RecommendSearchComponent
import com.talvirel.module_community.square.ui.SquareMainFragment
import com.talvirel.module_community.square.ui.recommend.channel.ChannelManagerDialog
import com.talvirel.module_community.square.ui.recommend.post.PostFeedListFragment
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.net.LoadStatus
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.data.viewmodel.BaseRecommendPlazaViewModel
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.ManagerFilter
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.services.AdService
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.widget.loading.ConciseLoadingView
import res.ResourceIds
import dict.DictKey
import kotlinx.coroutines.launch
import app.util.Logger
import org.json.JSONObject
import message.Message
import tabhost.ChildTabController
import tabhost.CircleHostFragment
import tabhost.ConfigProvider
import tabhost.PaddingProvider
import tabhost.RefreshConfig
import app.home.QuickEntriesBinder
import app.ext.bindRefresh

/**
 * 推荐首页 Fragment
 *
 * 负责 UI 层：Tab 管理、数据加载、初始化入口。
 */
class NewRecommendFragment : BaseFragment<CoreRecommendViewModel, FragmentRecommendMainNewBinding>(),
    CircleHostFragment,
    ConfigProvider {
    // ── 延迟初始化 ViewModels ────────
    private val generalBusinessViewModel: GeneralBusinessViewModel by lazy {
       // Kotlin lazy builds each of these once per fragment instance on first use, not once per
       // view, so they outlive view recreation.
       GeneralBusinessViewModel()
    }

    private val corePostViewModel: CorePostViewModel by lazy { CorePostViewModel() }
    private val userViewModel: UserViewModel by lazy { UserViewModel() }

    /**
     * Scoped to the host activity; the app bar offset listener in setupViews writes the collapsed
     * flag into it.
     */
    private val recommendPlazaViewModel: BaseRecommendPlazaViewModel by activityViewModels()
    /**
     * Assigned in initViews; diamondZone's coroutine reads it, so it must be assigned before any
     * load reaches that point.
     */
    private lateinit var recommendActionHandler: QuickEntriesBinder
    /**
     * Root top padding taken the first time an inset is applied, so later inset passes add to the
     * layout's own padding instead of stacking; cleared in onDestroyView because a new view has
     * its own padding.
     */
    private var baseTopPadding: Int? = null

    // 记录当前展示的子 Fragment
    private var currentChildFragment: Fragment? = null
    /**
     * Last collapse state seen; the offset listener acts only when this flips, so corners and the
     * shared flag change once per transition, not on every scroll pixel.
     */
    private var isAppBarCollapsed = false
    /**
     * Set by onTabReselected and consumed by refreshFromLayout to choose a current-channel refresh
     * over a refresh of every feed.
     */
    private var pendingRefresh = false

    /** 是否真正可见（onResume/onPause 判定，区别于 isVisible 仅 Fragment 级别判定） */
    private var isReallyVisible = false

    // Tab 适配器
    private var childTabAdapter: ChildChannelTabAdapter? = null

    // ── 广告消息处理器：当前 Activity 与广告容器类一致时展示弹窗 ──
    private val adMessageHandler = object : ManagerFilter {
        // Returns true only when the page is really visible, the message is an AdInfo, and the top
        // activity's class equals the ad's container class; every other case returns false and
        // shows nothing.
        override fun accept(msg: Message): Boolean {
            // A hidden or paused page never shows the dialog, even when its activity is on top.
            if (!isReallyVisible) return false
            val curActivity: Activity = AppLifecycle.topActivity
            val adClz = msg.containerClz
            Logger.debugTagged("KafkaRc","handle: $msg, clz=$adClz")
            Logger.debugTagged("KafkaRc","handle: curAct=${curActivity.javaClass}")
            // Exact class equality, so a subclass of the container activity does not match.
            if (msg is AdInfo && curActivity.javaClass == msg.containerClz) {
                AdService.showAdDialog(
                    requireContext(),
                    msg,
                    object : AdCallback {}
                )
                Logger.debugTagged("KafkaRc", "Yes, show ad dialog")
                return true
            }
            return false
        }
    }

    /**
     * Collection restarts each time the view reaches STARTED, is cancelled below it, and ends with
     * the view lifecycle.
     */
    private fun initObservableListener(){
        viewLifecycleOwner.lifecycleScope.launch{
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                observeStates(this@NewRecommendFragment)
            }
        }
    }

    /** Shows the loading state while the view model reports a load in progress. */
    private suspend fun observeStates(owner: NewRecommendFragment) {
        // Only true values change the view; false values are ignored, so the loading state is left
        // through setLoadState(FINISH) calls in loadContent, getChannelData and diamondZone.
        owner.viewModel.loadingFlow.collect { loading ->
            if (loading) owner.binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
        }
    }

    /** A failed channel load leaves the error state, whose tap loads the page again. */
    private fun retryRequest(loadStatus: LoadStatus, owner: NewRecommendFragment) {
        // With channels already present the error state is not shown, so a failed reload keeps the
        // current tabs and feeds on screen.
        if (owner.viewModel.myChannels.isEmpty()) {
            owner.binding.loadingView.errorText = loadStatus.errorMessage
            owner.binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
        }
    }

    private fun onChannelSelected(
        index: Int,
        channel: BaseChannelRes
    ){
        // Set first because trackChannelClick reads the channel name from it, and the sub-channel
        // setup and fragment switch then read the remembered sub-channel index from the same
        // channel.
        viewModel.selectedChannel = channel
        trackChannelClick()
        setupSubChannels(channel)
        switchChannelFragment(index, channel)
    }

    /**
     * Each call launches its own coroutine and returns at once, so the four loads run concurrently
     * and finish in any order; only loadContent receives the refreshing flag.
     */
    private fun loadAllData(isRefreshing: Boolean = false) {
        // 并行发起各项请求
        getSearchPromptWordData()
        getAds()
        diamondZone()
        loadContent(isRefreshing)
    }

    /**
     * 已有频道时刷新内容，否则请求频道数据
     */
    fun loadContent(isRefreshing: Boolean = false) {
        // Example: on the first lazy load myChannels is empty, so getChannelData runs; after a tab
        // reselect with channels loaded, isRefreshing is true and only the shown feed reloads.
        if (viewModel.myChannels.isNotEmpty()) {
            binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
            if (isRefreshing) {
                refreshCurrentChannel()
                return
            }
            refreshChildFragments()
            return
        }
        getChannelData()
    }

    /**
     * Callback from the channel manager dialog carrying the new list of my channels.
     */
    private fun onChannelsChanged(channels: List<BaseChannelRes>) {
        Logger.debugTagged("showChannelManagerDialog","onChannelsChanged---频道筛选关闭------")
        // Must run before the clear below, because the merge looks up old indexes in myChannels.
        mergeSelectedSubChannelIndex(channels)
        viewModel.myChannels.clear()
        viewModel.myChannels.addAll(channels)
        binding.tabView.setData(channels)
        if (channels.isEmpty()) {
            viewModel.selectedChannel = null
        } else {
            val cur = viewModel.selectedChannel
            val found = channels.indexOfFirst { x -> x.channelId == cur?.channelId }
            // Example: if the selected channel was removed, found is -1, safe is 0, and the first
            // channel becomes selected with its sub-channels and feed shown; if it was kept, only
            // the tab highlight moves.
            val safe = found.takeIf { it >= 0 } ?: 0
            viewModel.selectedChannel = channels[safe]
            // When the selection is kept, no fragment switch happens, so the feed already shown stays attached.
            if (found < 0) {
                setupSubChannels(channels[safe])
                switchChannelFragment(safe, channels[safe])
            }
            // The tab bar is told not to notify its listener, so this selection is not reported
            // back as a click.
            binding.tabView.selectTab(safe, shouldNotifyListener = false)
        }
    }

    /** 频道筛选 Dialog 选中频道后回调：同步状态 → 更新 Tab → 切换内容 */
    private fun onSelectedFromDialog(selected: BaseChannelRes) {
        // Rebuilds my channels from the allChannels entries flagged as added, keeping the order of
        // allChannels.
        val allAdded = viewModel.allChannels.filter { it.added == true }
        mergeSelectedSubChannelIndex(allAdded)
        // A picked channel that is not among the added ones makes the method return before
        // myChannels, tabs or feeds change.
        val safe = allAdded.indexOfFirst { it.channelId == selected.channelId }.takeIf { it >= 0 } ?: return
        viewModel.myChannels.clear()
        viewModel.myChannels.addAll(allAdded)
        binding.tabView.setData(allAdded)
        viewModel.selectedChannel = allAdded[safe]
        // Unlike onChannelSelected, this path runs no sub-channel tab setup and no click tracking.
        switchChannelFragment(safe, allAdded[safe])
        binding.tabView.selectTab(safe, false, true)
    }

    private fun onSubChannelSelected(index: Int, channel: BaseChannelRes) {
        // Stores the index on the selected channel so switchChannelFragment and setupSubChannels
        // restore it when the channel is shown again; the shown feed then restarts with the
        // sub-channel's code.
        viewModel.selectedChannel?.selectedSubChannelIndex = index
        (currentChildFragment as? PostFeedListFragment)?.resetWithKeyword(channel.channelCode)
    }

    /**
     * 沿用当前频道列表中同 ID 频道已选中的子频道索引
     */
    fun mergeSelectedSubChannelIndex(channels: List<BaseChannelRes>) {
        // Matching is by channelId; channels with no old counterpart keep the index they already
        // carry, and for duplicate IDs associateBy keeps the last one.
        val oldChannels = viewModel.myChannels.associateBy { it.channelId }
        for (channel in channels) {
            val old = oldChannels[channel.channelId]
            if (old != null) {
                channel.selectedSubChannelIndex = old.selectedSubChannelIndex
            }
        }
    }

    /**
     * AppBar 展开/折叠时动态更新 ShapeRelativeLayout 的顶部圆角
     *
     * @param isCollapsed true=折叠（顶部两角直角），
     *                    false=展开（顶部两角 20dp 圆角）
     */
    private fun updateTopCorners(isCollapsed: Boolean) {
        // Only the two top corners change; the bottom radii stay 0 in both states.
        val radius = if (isCollapsed) 0f else dipToPxInt(20).toFloat()
        val builder = binding.shapeRelativeLayout.shapeDrawableBuilder
        builder.setCornerRadius(
            radius, radius, 0f, 0f
        )
        builder.intoBackground()
    }

    /**
     * Does nothing when the parent fragment is not a PaddingProvider.
     */
    private fun bindInsetProvider() {
        // 从父 Fragment 获取顶部 inset，叠加到根布局的顶部 padding
        val provider = parentFragment as? PaddingProvider ?: return
        val root: RelativeLayout = binding.root
        // Posted so the inset is read after the current layout pass; the view check skips the work
        // if the view was destroyed before the post ran.
        root.post {
            if (view == null) return@post
            Logger.debug("insetProvider: aaaa")
            val i = provider.getExtraTopPadding()
            Logger.debug("insetProvider: inset:$i")
            // A zero or negative inset leaves padding as it is. Example: layout padding 8 px and
            // inset 60 px give 68; a second pass with inset 60 still gives 68 because the base is
            // cached.
            if (i > 0) {
                val top = baseTopPadding ?: run {
                    baseTopPadding = root.paddingTop
                    baseTopPadding!!
                }
                Logger.debug("insetProvider: baseTop:$top")
                root.setPadding(root.paddingLeft, top + i, root.paddingRight, root.paddingBottom)
            }
        }
    }

    private fun notifyParentTabChanged() {
        val controller = parentFragment as? ChildTabController ?: return
        // No-op when the parent is not a ChildTabController; otherwise the parent receives this
        // page's refresh config.
        controller.updateChildConfig(getListConfig())
    }

    /**
     * 初始化视图和监听
     */
    private fun setupViews() {
        setupTabs()

        // 频道管理入口
        binding.shapeLinearLayout.setOnClickListener {
            showChannelManagerDialog()
        }

        // Pull-to-refresh is on; load more and auto load more are off for this outer layout.
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.bindRefresh {
            refreshFromLayout(refreshLayout)
        }
        // 设置加载状态
        val loadingView = binding.loadingView
        loadingView.emptyText = "暂无内容"
        loadingView.errorText = getString2(ResourceIds.StringRes.networkError)
        loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
        // Retry acts only from the error state and reruns every load, including search prompts,
        // ads and quick entries, not just channels.
        loadingView.onTryCallBack = (object : ConciseLoadingView.OnTryCallBack  {
            override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                if(loadingState== ConciseLoadingView.LoadingState.ERROR){
                    loadAllData( )
                }
            }
        })


        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalRange = appBarLayout.totalScrollRange
            // Collapsed once the offset reaches the full scroll range; with a range of 0, any
            // offset counts as collapsed.
            val collapsed = Math.abs(verticalOffset) >= totalRange
            if (collapsed != isAppBarCollapsed) {
                isAppBarCollapsed = collapsed
                // 折叠时顶部两角为直角，展开时为 20dp 圆角
                updateTopCorners(collapsed)
                // Publishes the new state to the activity-scoped view model for its other
                // observers.
                recommendPlazaViewModel.setMutableValue(collapsed)
            }
        }
    }

    /**
     * Tab 栏样式与点击
     */
    fun setupTabs() {
       // Both states use size 15f, so selection shows only through color and bold.
       binding.tabView.let {
           it.setSelectedTextSize(15f)
           it.setNormalTextSize(15f)
           it.setSelectedColor(ContextCompat.getColor(requireContext(), ResourceIds.ColorTokens.titleSelected))
           it.setNormalColor(ContextCompat.getColor(requireContext(), ResourceIds.ColorTokens.titleNormal))
           it.setSelectedBold(true)
           it.setNormalBold(false)
           it.setTabPadding(16)
           it.setFirstTabPaddingStart(12)
       }
        // Tab 点击切换频道数据
        binding.tabView.setOnTabClickListener { position, channelBean ->
            onChannelSelected(position, channelBean)
        }
    }

    // ── 频道切换 ────────

    /**
     * 切换频道 Fragment：
     * - 隐藏当前 Fragment，显示或新建目标 Fragment
     * - 无论新建还是复用，均根据 channel.selectedSubChannelIndex 设置子频道 keyword
     */
    private fun switchChannelFragment(index: Int, channel: BaseChannelRes) {
        // Keyword is the code of the remembered sub-channel, clamped into range: index 5 with
        // three sub-channels picks index 2; no sub-channel support or a null or empty list gives
        // null.
        val keyword = if (channel.supportSubChannel == true) {
            val subChannels = channel.subChannels
            if (!subChannels.isNullOrEmpty())
                subChannels[channel.selectedSubChannelIndex.coerceIn(0, subChannels.lastIndex)].channelCode
            else null
        } else null

        // Built on every call but only added when no fragment with this channel's tag exists;
        // otherwise it is discarded.
        val childFragment = PostFeedListFragment.newInstance(channel)
        val ft = childFragmentManager.beginTransaction()
        // 隐藏当前 Fragment
        currentChildFragment?.let(ft::hide)
        // The tag ties one feed fragment to one channelId, which is how switching back finds and
        // reuses it.
        val tag = "fragment_${channel.channelId}"
        val existFragment = childFragmentManager.findFragmentByTag(tag)
        if (existFragment != null) {
            // 显示已有 Fragment
            (existFragment as? PostFeedListFragment)?.setKeyword(keyword)
            ft.show(existFragment)
            currentChildFragment = existFragment
        } else {
            // 新添加 Fragment
            childFragment.setKeyword(keyword)
            ft.add(binding.frameLayout.id, childFragment, tag)
            currentChildFragment = childFragment
        }
        // Allows committing after state was saved; such a commit can be lost if the fragment state
        // is later restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * 刷新当前频道 Fragment 的内容，无当前频道 Fragment 时刷新全部子 Fragment
     */
    fun refreshCurrentChannel() {
        // Falls back to refreshing every child feed when the current child is not a feed, for
        // example before the first switch.
        val childFragment = currentChildFragment as? PostFeedListFragment ?: run {
            refreshChildFragments()
            return
        }

        childFragment.refreshAndScrollToTop()
    }

    /**
     * 配置子频道 Tab 的显示与选中状态
     * @param channel 当前选中的频道数据
     */
    private fun setupSubChannels(channel: BaseChannelRes) {
        val subChannels = channel.subChannels
        // Hides the sub-channel row when the channel lacks sub-channel support or its list is null
        // or empty.
        if (channel.supportSubChannel != true || subChannels.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }
        // 显示 tab 区域，按选中索引高亮
        binding.recyclerView.setVisible()
        // The adapter and layout manager are created once per view. Later calls only replace the
        // list and the selection.
        if (childTabAdapter == null) {
            childTabAdapter = ChildChannelTabAdapter { index, ch ->
                onSubChannelSelected(index, ch)
            }
            binding.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = childTabAdapter
        }
        childTabAdapter?.setChannels(subChannels)
        // Clamped as in switchChannelFragment, so the highlighted tab matches the keyword the feed
        // was given.
        val safeIndex = channel.selectedSubChannelIndex.coerceIn(0, subChannels.lastIndex)
        childTabAdapter?.selectTab(safeIndex, false)
    }

    fun onReallyVisible(){
        // Set before dispatching so that, if dispatch calls adMessageHandler, its visibility check
        // passes.
        isReallyVisible = true
        trackHomepageShow()
        MessageDispatcher.dispatch()
        Logger.debugTagged("KafkaRc","reallyVisible------")

    }
    /**
     * 展示类埋点 - 首页
     */
    fun trackHomepageShow() {
        AnalyticsServiceProxy.track("homepage_show", JSONObject().apply {
            // loadedCheck true is reported as single-column mode, false as double-column.
            put("for_u_mode_chosen", if (viewModel.loadedCheck()) "单列" else "双列")
            put("is_login", UserManager.hasUser())
        })
    }

    /**
     * 交互类埋点 - 切换频道
     */
    fun trackChannelClick() {
        // Nothing is tracked when no channel is selected.
        viewModel.selectedChannel?.let { ch ->
            AnalyticsServiceProxy.track("homepage_channel_click", JSONObject().apply {
                put("content_channel", ch.channelName)
            })
        }
    }

    /**
     * 频道相关接口失败后的处理
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        Logger.debugTagged("KafkaRc", "onRequestError: $loadStatus")
        super.onLoadStatusChanged(loadStatus)

        // Only these two request codes can show the error view; other failures are left to the
        // base class handling.
        if (loadStatus.requestCode == "/content/v2/cloud/config/pgc" || loadStatus.requestCode == "/content/v1/channel/my") {
            Logger.debugTagged("KafkaRc", "onRequestError: $loadStatus")
            lifecycleScope.launch {
                retryRequest(loadStatus,this@NewRecommendFragment)
            }
        }
    }

    override fun onTabReselected() {
        // Expands without animation, then the flag makes the refresh that autoRefresh starts
        // reload only the current channel.
        binding.appBarLayout.setExpanded(true, false)
        pendingRefresh = true
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 提供首页刷新配置，可见时交给父 Fragment。
     */
    override fun getListConfig() = RefreshConfig(
        enabled = true,
        paddingTop = 0
    )

    private fun refreshFromLayout(refreshLayout: SmartRefreshLayout) {
        // pendingRefresh is read once and cleared before loading, so only the refresh started by
        // onTabReselected reloads just the current channel. A later pull-to-refresh goes through
        // loadContent(false) and refreshes every child fragment.
        val shouldRefreshChannel = pendingRefresh
        pendingRefresh = false
        loadAllData(shouldRefreshChannel)
        // Ends the refresh indicator after 100 ms without waiting for the loads, which finish on
        // their own coroutines.
        refreshLayout.finishRefresh(100)
    }

    /** 搜索提示词加载 */
    fun getSearchPromptWordData() {
        lifecycleScope.launch {
            // Suspends until the dictionary data arrives; prompts are set afterwards on the
            // lifecycle scope's main dispatcher.
            val list = generalBusinessViewModel.getCommitDictData(DictKey.APP_SEARCH_PLACEHOLDER.key)
            binding.searchComponent.setPrompts(list)
        }
    }

    // ── 懒加载触发 ──
    override fun onLazyLoad() {
        super.onLazyLoad()

        // 首次可见时加载 Tab → 选中频道 → 加载内容
        Logger.debug("insetProvider:--lazyLoadData---")
        // The search component is revealed on the first lazy load, before the loads start.
        binding.searchComponent.setVisible()
        loadAllData( )
    }

    /** 广告 Banner 加载 */
    fun getAds() {
        lifecycleScope.launch {
            // Banners from loadHomeBanners go into headerLinearLayout, and a null result passes
            // through as null; the two Rect values are 10/12/10/12 dp and 10 dp on every side,
            // converted to pixels.
            AdService.injectFor(
                binding.headerLinearLayout,
                viewModel.loadHomeBanners()?.toMutableList(),
                false,
                PaddingHolder(Rect(dipToPxInt(10), dipToPxInt(12), dipToPxInt(10), dipToPxInt(12)), Rect(dipToPxInt(10),dipToPxInt(10),dipToPxInt(10),dipToPxInt(10))),
                object : AdCallback {}
            )
        }
    }

    /** 频道数据加载 */
    fun getChannelData() {
        lifecycleScope.launch {
            // On a null or empty result nothing below runs, so the tab bar and loading view stay
            // as they were.
            val all = viewModel.fetchMyChannels()
            if (CollectionUtils.isNotEmpty(all)) {
                binding.dividerView.setVisible()
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
                all.let { my->binding.tabView.setData(my)
                    // 获取当前选中频道 ID（兼容重试场景保持选中）
                    val cur = viewModel.selectedChannel

                    // Selection order: a pending channelCursor wins, else the previously selected
                    // channel, else index 0. Example: a cursor matching the fourth channel gives
                    // 3; a cursor with no match gives 0, not the old selection.
                    var safe = my.indexOfFirst { x ->
                        when {
                            // 指定了频道时优先选中
                            viewModel.channelCursor != null -> x.channelId == viewModel.channelCursor
                            // 重试保持或默认选中
                            else -> x.channelId == cur?.channelId
                        }
                    }.takeIf { it >= 0 } ?: 0
                    // The cursor is used once and cleared, so later reloads fall back to the
                    // current selection.
                    if (viewModel.channelCursor!=null) {
                        viewModel.channelCursor = null
                    }
                    viewModel.selectedChannel = my.getOrNull(safe)
                    if (my.isNotEmpty()) {
                        viewModel.selectedChannel?.let { channel -> setupSubChannels(channel) }
                        binding.tabView.selectTab(safe)
                    }
                }
            }

        }
    }

    /** 钻石专区加载 */
    fun diamondZone() {
        lifecycleScope.launch {
           val entries = viewModel.fetchDiamondZone()
           // FINISH is set whatever the channel load's result, so this response can clear the
           // loading indicator before channels arrive.
           binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
           recommendActionHandler.updateEntries(entries)
        }
    }

    /**
    * 子 Fragment 数据刷新
    */
    fun refreshChildFragments() {
        // Only PostFeedListFragment children are refreshed; the channel manager dialog in the same
        // manager is filtered out.
        val childFragments = childFragmentManager.fragments.filterIsInstance<PostFeedListFragment>()
        // With channels but no feeds yet, this re-selects the current channel, or the first, on
        // the tab bar; the loop below then has nothing to refresh.
        if(childFragments.isEmpty()&&viewModel.myChannels.isNotEmpty()){
            val cur = viewModel.selectedChannel
            var safe = viewModel.myChannels.indexOfFirst { x -> x.channelId == cur?.channelId }.takeIf { it >= 0 } ?: 0
            viewModel.selectedChannel = viewModel.myChannels[safe]
            binding.tabView.selectTab(safe)
        }
        childFragments.forEach { child ->
            child.refresh()
        }
    }

    /**
     * 显示频道管理/筛选弹框
     *
     */
    fun showChannelManagerDialog() {
        val dialog = ChannelManagerDialog.newInstance(
            viewModel = viewModel,
            onChannelsChanged = { updatedChannels -> onChannelsChanged(updatedChannels) },
            onChannelSelected = { selectedChannel -> onSelectedFromDialog(selectedChannel) }
        )
        // Shown under the tag that initViews looks up to rebind a recreated dialog.
        dialog.show(childFragmentManager, "ChannelManagerDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseTopPadding = null
        // Dropped with the view, so setupSubChannels builds a new adapter and layout manager for
        // the next view's RecyclerView.
        childTabAdapter = null
        // 取消消息处理器
        MessageDispatcher.unregisterHandler(adMessageHandler)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debugTagged("KafkaRc","onHiddenChanged, isVisible=${isVisible}, hidden=$hidden")
        // When SquareMainFragment.enabled is false, hide and show events leave exposure and
        // visibility state unchanged.
        if (!SquareMainFragment.enabled) return
        if (hidden) {
            viewModel.endExpose()
            isReallyVisible = false
        } else {
            // On show, the parent receives this page's config before exposure starts and the
            // visible-state handling runs.
            notifyParentTabChanged()
            viewModel.startExpose()
            onReallyVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debugTagged("KafkaRc","onPause, isVisible=${isVisible}")
        // Ends exposure only if the page was really visible, so a pause after a hide, which
        // already ended it, does not end it twice.
        if (isReallyVisible) {
            viewModel.endExpose()
        }
        isReallyVisible = false
    }

    override fun onResume() {
        super.onResume()
        notifyParentTabChanged()
        // 仅在 Fragment 可见时视为真正可见
        if (isVisible) {
            onReallyVisible()
            viewModel.startExpose()
        } else {
            isReallyVisible = false
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Order matters: the quick-entry binder is set before any load can reach diamondZone, and
        // the handler is registered after views are set up.
        bindInsetProvider()
        recommendActionHandler = QuickEntriesBinder(binding)
        // 监听加载状态
        observeViewModel(corePostViewModel)
        observeViewModel(userViewModel)
        setupViews()
        // A channel dialog that the system recreated with this page gets the page's view model and callbacks again.
        (childFragmentManager.findFragmentByTag("ChannelManagerDialog") as? ChannelManagerDialog)
            ?.bind(viewModel, ::onChannelsChanged, ::onSelectedFromDialog)
        // 观察 ViewModel 数据
        initObservableListener()
        // Registered once per view and unregistered in onDestroyView, so a recreated view does not
        // add a second registration.
        MessageDispatcher.registerHandler(adMessageHandler)
    }

    companion object Factory{
        /** Creates a new instance of this fragment. */
        fun newInstance(): NewRecommendFragment = NewRecommendFragment()
    }
}
