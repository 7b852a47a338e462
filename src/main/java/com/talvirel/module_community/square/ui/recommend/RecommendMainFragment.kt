/*
 * Shows a two-column staggered feed of recommended posts under a header of card components, with
 * pull-to-refresh and paged load-more. initViews builds the list, header, action handler and
 * observers, and registers a message filter. onLazyLoad then calls loadInitialData, which requests
 * search prompts, card config, the first feed page and banner ads. Feed pages and cards come back
 * through viewModel LiveData, and a failed config request comes back through onLoadStatusChanged.
 * The visibleToUser flag is set when the page is shown and cleared when paused or hidden; it gates
 * exposure tracking and whether dispatched ad messages are shown.
 */
package com.talvirel.module_community.square.ui.recommend

import action.ActionType
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talvirel.module_community.databinding.FragmentRecommendMainBinding
import com.talvirel.module_community.square.adapter.RecommendListAdapter
import com.talvirel.module_community.square.component.RecommendHalfScreenCardComponent
import com.talvirel.module_community.square.component.RecommendHeadHotComponent
import com.talvirel.module_community.square.component.RecommendHomeQuickComponent
import com.talvirel.module_community.square.ui.SquareMainFragment
import com.talvirel.module_community.square.ui.recommend.wordday.OneWordDayRefreshStrategy
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.PostActionReporter
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.response.RecommendCardResponse
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.net.LoadStatus
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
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
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.loading.LoadingView.LoadingState
import dict.DictKey
import app.padding.PaddingHolder
import app.event.UserFollowEvent
import app.model.UserStatusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tabhost.CircleHostFragment
import message.Message
import postevent.PostActionEvent
import app.ext.RefreshState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import res.R
import app.util.DensityUtils
import app.util.Logger
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Implements CircleHostFragment so the host can call onTabReselected on it.
 */
class RecommendMainFragment : BaseFragment<CoreRecommendViewModel, FragmentRecommendMainBinding>(),
    CircleHostFragment {
    private val TAG = "RecommendMainFragment"

    /**
     * 推荐列表 Adapter
     */
    private val listAdapter: RecommendListAdapter by lazy {
        RecommendListAdapter()
    }
    /**
     * Inner class instance, so its methods read the fragment's header components, handler and view
     * models directly.
     */
    private val recommendAction: RecommendAction by lazy {
        RecommendAction()
    }

    /**
     * Built by constructor on first access; initViews passes postViewModel and userViewModel to
     * observeViewModel.
     */
    private val postViewModel: CorePostViewModel by lazy {
        CorePostViewModel()
    }
    private val userViewModel: UserViewModel by lazy {
        UserViewModel()
    }
    /**
     * Assigned in initViews before setupViews installs the long-press listener that uses it.
     */
    private lateinit var postActionHandler: CorePostItemActionHandlerImpl
    private val businessViewModel: GeneralBusinessViewModel by lazy {
        GeneralBusinessViewModel()
    }

    // 头部推荐卡片相关 View。

    private var halfScreenCard: RecommendHalfScreenCardComponent? = null
    /**
     * Nullable because they are looked up with findViewById in initHeaderViews, so every use goes
     * through safe calls.
     */
    private var headHot: RecommendHeadHotComponent? = null
    private var homeQuick: RecommendHomeQuickComponent? = null

    /**
     * True only between onBecomeVisible and the next onPause or hide; messageHandler rejects every
     * message while it is false.
     */
    private var visibleToUser: Boolean = false

    // 每日一句刷新策略
    private lateinit var oneWordDayStrategy: OneWordDayRefreshStrategy

    /**
     * Order matters: postActionHandler is created before setupViews wires listeners that call it,
     * and observers are attached after the adapter and header exist.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        binding.run {
            // Adds 6dp of horizontal padding around the two staggered columns.
            val padding = DensityUtils.dipToPx(mActivity, 6f)
            postList.setPadding(padding, 0, padding, 0)
            postList.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            postList.adapter = listAdapter
            // With no item animator, in-place item updates such as like counts redraw without a
            // change animation.
            postList.itemAnimator = null
            initHeaderViews()
        }
        // The list stays hidden behind the loading view until the card LiveData emits or
        // showLoadState reveals it.
        binding.postList.setGone()
        binding.loadingView.setLoadState(LoadingState.LOADING)
        postActionHandler = CorePostItemActionHandlerImpl(
            WeakReference(this@RecommendMainFragment),
            lifecycleScope,
            viewModel,
            listAdapter,
            userViewModel
        )
        observeViewModel(postViewModel)
        observeViewModel(userViewModel)
        setupViews()
        observeViewModels()

        // The callback reloads only the card config; the feed itself is not refetched.
        this.oneWordDayStrategy = OneWordDayRefreshStrategy(requireContext(), lifecycle) {
            // 每日一句刷新时重新加载推荐配置
            loadRecommendList()
        }

        // 注册消息处理
        MessageDispatcher.registerHandler(messageHandler)
    }

    /**
     * The first data load happens here, not in initViews.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadInitialData()
    }

    /**
     * accept returns true only when the page is visible, the message is an AdInfo, and the top
     * activity's class equals the message's containerClz; in that case it shows the ad dialog. It
     * returns false in every other case.
     */
    private val messageHandler = object : ManagerFilter {
        override fun accept(msg: Message): Boolean {
            if (!visibleToUser) return false
            val curAct = AppLifecycle.topActivity
            val containerClz = msg.containerClz
            Logger.debugTagged("KafkaRc", "handle: $msg, clz=$containerClz")
            Logger.debugTagged("KafkaRc", "handle: curAct=${curAct::class.java}")
            if (msg is AdInfo) {
                if (curAct::class.java == msg.containerClz) {
                    AdService.showAdDialog(requireContext(), msg, object : AdCallback {})
                    Logger.debugTagged("KafkaRc", "Yes, show ad dialog")
                    return true
                }
            }
            return false
        }
    }

    /**
     * 回到列表顶部并自动刷新
     * */
    override fun onTabReselected() {
        // autoRefresh fires the bindRefresh block, so a reselected tab reloads all data as well as
        // scrolling up.
        scrollToTop()
        binding.refreshLayout.autoRefresh()
    }

    private fun setupViews() = binding.run {
        loadingView.run {
            setShowErrorButton(true)
            setOnTryCallBack {
                loadInitialData()
            }
        }
        listAdapter.run {
            exposureEnabled = true
            // 列表加载更多
            configureLoadMore(true)
            // Load-more passes refresh=false, so the next page is appended rather than replacing
            // the list.
            setLoadMoreAction {
                fetchRecommend(false)
            }

            // 设置列表项子 View 点击事件
            addChildClickViewIds(R.id.fl_LikeLayout, R.id.iv_more)
            // The cast assumes the clicked item is a CorePostItemResponse.
            setOnItemChildClickListener { adapter, view, position ->
                val entity = adapter.getItem(position) as CorePostItemResponse

                when (view.id) {
                    // 点赞点击事件（需要处理登录状态）
                    R.id.fl_LikeLayout -> {
                        recommendAction.onLikeClick(view, entity)
                    }

                    // 用户信息点击事件（打开用户主页）
                    R.id.iv_more -> {
                        UserService.openUserPage(
                            mActivity,
                            entity.userInfo?.userId,
                            entity.isAnonymityPost(),
                            UserStatusHelper.fromStatus(entity.userInfo?.status)
                        )
                    }
                }
            }
            // Sends the click analytics event first, then opens the post details page.
            setOnItemClickListener { adapter, view, position ->
                val postItemDTO = adapter.getItem(position) as CorePostItemResponse

                // 埋点 - 帖子信息查看

                JSONObject().run {
                    put("is_login", UserManager.hasUser())
                    put("post_content_nlp", postItemDTO.label)
                    put("post_content_tag", postItemDTO.categoryNames)
                    put("is_from_group", postItemDTO.traceCircleEventDes())
                    put("post_title", postItemDTO.tracePostTitle())
                    put("post_id", postItemDTO.itemId)
                    put("is_video", postItemDTO.isHasVideo())
                    AnalyticsServiceProxy.track("for_u_post_click", this)
                }

                CorePostActivityUtil.openPostItemDetails(mActivity, postItemDTO)
            }

            // 设置列表项长按事件
            setOnItemLongClickListener { adapter, view, position ->
                val postItemDTO =
                    adapter.getItem(position) as CorePostItemResponse
                recommendAction.onPostAction(position, postItemDTO)
                true
            }
        }

        // 刷新列表
        refreshLayout.run {
            // The refresh layout's own load-more is off; paging runs through the adapter's
            // loadMoreModule instead.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            // Triggers all four loads and then resets adapter state; the loads finish
            // asynchronously, after the reset.
            bindRefresh {
                loadInitialData()
                listAdapter.reset()
            }
        }
    }

    /**
     * 加载推荐页数据：搜索提示词、推荐配置、推荐列表与广告
     * */
    private fun loadInitialData() {
        loadSearchPrompt()
        loadRecommendList()
        fetchRecommend()
        loadAds()
    }

    /**
     * 埋点 - 获取数据显示
     * */
    private fun trackHomepageShow() {
        JSONObject().run {
            // A true loadedCheck reports the first mode label, and false reports the second.
            val isLoaded = viewModel.loadedCheck()
            put("for_u_mode_chosen", if (isLoaded) "单列" else "双列")
            put("is_login", UserManager.hasUser())
            AnalyticsServiceProxy.track("homepage_show", this)
        }
    }

    /**
     * The banner list may be null; it is passed through as is. Ads get 8dp padding on the left,
     * top and right and 16dp at the bottom.
     */
    private fun loadAds() {
        lifecycleScope.launch {
            AdService.injectFor(
                requireContext(),
                listAdapter,
                viewModel.loadHomeBanners()?.toMutableList(),
                PaddingHolder(
                    Rect(
                        dipToPxInt(8),
                        dipToPxInt(8),
                        dipToPxInt(8),
                        dipToPxInt(16)
                    )
                ),
                object : AdCallback {}
            )
        }
    }

    private fun loadSearchPrompt() {
        lifecycleScope.launch {
            // Reads the search placeholder entries from the dictionary data and hands them to the
            // search component.
            val prompts = businessViewModel.getCommitDictData(DictKey.APP_SEARCH_PLACEHOLDER.key)
            binding.searchComponent.setPrompts(prompts)
        }
    }

    private fun loadRecommendList() {
        viewModel.fetchPgcConfig()
    }

    /**
     * Requests pages of 20. The default refresh=true replaces the list, and false appends.
     */
    fun fetchRecommend(refresh: Boolean = true) {
        viewModel.fetchRecommendList(20, refresh)
    }

    private fun observeViewModels() {
        viewModel.recommendListUi.observe(viewLifecycleOwner) {
            // A null value or any other refreshType falls to the empty else branch and changes
            // nothing.
            when (it?.refreshType) {
                RefreshState.Refresh -> {
                    //通知UI层更新数据(刷新)
                    listAdapter.setList(it.items)
                    binding.refreshLayout.finishRefresh()
                    listAdapter.loadMoreModule.loadMoreComplete()
                    if (it.isItemsEmpty()) {
                        //用于显示没有更多数据
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        listAdapter.loadMoreModule
                            .loadMoreEnd()
                    }
                }

                RefreshState.LoadMore -> {
                    //通知UI层更新数据(加载更多)
                    if (!it.isItemsEmpty()) {
                        // On load-more, for example 20 items, they are appended. An empty page
                        // adds nothing and marks the end of data on both the adapter and the
                        // refresh layout.
                        listAdapter.addData(it.items)
                    }

                    binding.refreshLayout.finishLoadMore()
                    listAdapter.loadMoreModule.loadMoreComplete()
                    if (it.isItemsEmpty()) {
                        listAdapter.loadMoreModule
                            .loadMoreEnd()
                        //用于显示没有更多数据
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                else -> {}
            }
        }

        viewModel.recommendCardLiveData.observe(viewLifecycleOwner) {
            // The card is stored on the viewModel because showLoadState checks it to choose
            // between ERROR and FINISH.
            viewModel.recommendCard = it
            recommendAction.updateCards(it)
            binding.postList.setVisible()
            binding.loadingView.setLoadState(LoadingState.FINISH)
        }
    }

    /**
     * Also stops the refresh spinner, so a failed pull-to-refresh does not keep spinning.
     */
    fun showLoadState() {
        binding.refreshLayout.finishRefresh()
        // ERROR is shown only when there is no card and the list is empty. If anything is already
        // loaded, a failed config request finishes the loading view and shows the list.
        binding.loadingView.setLoadState(
            if (viewModel.recommendCard == null && listAdapter.data
                    .isEmpty()
            ) LoadingState.ERROR
            else LoadingState.FINISH
        )
        if (viewModel.recommendCard != null || listAdapter.data.isNotEmpty()) {
            binding.postList.setVisible()
        }
    }

    /**
     * 初始化列表头部布局（推荐卡片区域）
     * */
    fun initHeaderViews() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_recommend_header, null)
        // 卡片区域
        halfScreenCard = inflate.findViewById(R.id.half_screen_card)
        headHot = inflate.findViewById(R.id.head_hot)
        homeQuick = inflate.findViewById(R.id.home_quick)
        // Only the half-screen card and hot header get the view model; homeQuick is looked up but
        // not bound here.
        halfScreenCard?.setViewModel(viewModel)
        headHot?.setViewModel(viewModel)
        // Added as an adapter header, so the cards scroll with the feed.
        listAdapter.addHeaderView(inflate)
    }

    fun scrollToTop() {
        binding.postList.run {
            // Posted so the scroll runs after any pending layout pass.
            this.post { scrollToPosition(0) }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debugTagged("KafkaRc", "onPause, isVisible=$isVisible")
        // endExpose runs only if exposure was started, which is what visibleToUser tracks.
        if (visibleToUser) {
            viewModel.endExpose()
        }
        visibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment resuming does not start exposure or take ad messages.
        if (isVisible) {
            onBecomeVisible()
            viewModel.startExpose()
        } else {
            visibleToUser = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 注销消息处理
        MessageDispatcher.unregisterHandler(messageHandler)
    }

    /**
     * The flag must be set before dispatch; otherwise messageHandler would reject the messages it
     * is handed.
     */
    private fun onBecomeVisible() {
        visibleToUser = true
        trackHomepageShow()
        MessageDispatcher.dispatch()
    }

    /**
     * 处理帖子点赞、删除、投票等操作。注意：
     *
     * - 来源为 "RecommendFragment" 的帖子操作事件不处理
     *
     * 其它事件按正常需要逻辑刷新列表项即可
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        // Vote and delete events always update the adapter. Generic post actions are skipped when
        // they come from this fragment, which has already updated the item in onLikeClick, or when
        // the list is empty.
        when (event.eventName) {
            "post_vote_action_event" -> {
                listAdapter.handlePostAction(event)
            }

            "post_del_action_event" -> {
                listAdapter.handlePostAction(event)
            }

            "post_action_event" -> {
                if ("RecommendFragment"
                        != event.fragmentTag && !listAdapter.data
                        .isEmpty()
                ) {
                    listAdapter.handlePostAction(event)
                }
            }

            "post_publish_action_event" -> {
                // 发布事件无需处理
            }
        }
    }

    /**
     * 关注/取消关注用户事件，刷新列表项对应用户状态及列表
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // Lets the adapter update follow status on items by the affected user.
        listAdapter.updateFollowStatus(userFollowEvent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debugTagged(
            "KafkaRc",
            "onHiddenChanged, isVisible=$isVisible, hidden=$hidden"
        )
        /*
         * 首页功能已开启，才处理显示时逻辑
         */
        if (!SquareMainFragment.enabled) {
            return
        }

        if (hidden) {
            viewModel.endExpose()
            visibleToUser = false
        } else {
            viewModel.startExpose()
            onBecomeVisible()
        }
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        // Only the card config request is handled here, so only its failure can switch the page to
        // the error state.
        when (loadStatus.requestCode) {
            "/content/v2/cloud/config/pgc" -> {
                Logger.debugTagged(TAG, "--onRequestError--" + loadStatus.errorMessage)
                showLoadState()
            }
        }
    }

    /**
     * 帖子列表项操作事件 Action。处理帖子列表项与用户交互逻辑，将事件Handler与 UI 逻辑分离
     * */
    inner class RecommendAction {
        // 更新卡片
        fun updateCards(cardResponse: RecommendCardResponse?) {
            // Binds the half-screen card first, then the hook, then the hot header; a null
            // response is passed on to each component.
            updateHalfScreenCard(cardResponse)
            onCardUpdated(cardResponse)
            updateHeadHot(cardResponse)
        }

        // 更新头部热门
        fun updateHeadHot(cardResponse: RecommendCardResponse?) {
            headHot?.bindData(cardResponse)
        }

        // 更新半屏卡片
        fun updateHalfScreenCard(cardResponse: RecommendCardResponse?) {
            halfScreenCard?.bindCards(cardResponse)
        }

        // 长按列表项弹出更多操作
        fun onPostAction(position: Int, postItemDTO: CorePostItemResponse) {
            postActionHandler.handlerItemOnLongAction(position, postItemDTO)
        }

        fun onCardUpdated(cardResponse: RecommendCardResponse?) {

        }

        // 点赞点击事件
        fun onLikeClick(
            view: View,
            postItemDTO: CorePostItemResponse
        ) {
            // The like analytics event is sent only when isTraceLikeClick returns false.
            if (!postItemDTO.isTraceLikeClick()) {
                val dict = JSONObject()
                dict.put("post_title", postItemDTO.tracePostTitle())
                dict.put("post_id", postItemDTO.itemId)
                AnalyticsServiceProxy.track("post_like", dict)
            }
            // The like request runs only if the current user passes the STANDARD permission check.
            this@RecommendMainFragment.withUserStatusPermission(PermissionLevel.STANDARD) {
                lifecycleScope.launch {
                    val imgLikeView =
                        view.findViewById<AppCompatImageView>(R.id.iv_like)
                    val tvLikeCountView =
                        view.findViewById<TextView>(R.id.tv_like_count)
                    val liked = postViewModel
                        .postAction(ActionType.like.value, postItemDTO.itemId)
                    // A null result, meaning the request gave no state, leaves the view and the
                    // item unchanged.
                    liked?.let {
                        val itemCountDTO = postItemDTO.itemCountDTO
                        val likeCount = itemCountDTO?.likeCount?.toInt() ?: 0
                        imgLikeView.isSelected = liked
                        // Example: a count of "5" becomes 6 when liked and 4 when unliked. A count
                        // of 0 that is unliked stays 0, and a missing count is treated as 0.
                        val newLikeCount =
                            if (liked) (likeCount + 1) else (likeCount - 1).coerceAtLeast(0)
                        tvLikeCountView.text = newLikeCount.toString()
                        postItemDTO.itemCountDTO?.likeCount = newLikeCount.toString()
                        postItemDTO.actionStatus?.likeStatus = liked
                        // Tagged "RecommendFragment", which onPostActionEvent ignores, so this
                        // list does not apply its own like twice while other screens still get the
                        // update.
                        PostActionReporter.reportPostAction(
                            "RecommendFragment",
                            "post_like_action",
                            postItemDTO.itemId,
                            postItemDTO.itemCountDTO,
                            postItemDTO.actionStatus
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): RecommendMainFragment {
            return RecommendMainFragment()
        }
    }
}
