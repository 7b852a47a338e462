/*
 * Shows one channel's post feed in a paged list and drives its loading, clicks and live updates.
 * The channel comes from the fragment arguments. Requests go through the recommend view model, and
 * its channelList results come back to handleData, which fills the adapter and moves the loading
 * view and refresh layout between states. pageCursor carries the token of the last page into the
 * next load-more request and is reset to an empty string on every refresh. A home push that names
 * this channel and a post restarts the feed from that post, and bus events for follows and post
 * actions patch items in place.
 */
package com.talvirel.module_community.square.ui.recommend.post

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.EventBus
import app.event.UserFollowEvent
import app.ext.RefreshState
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.BasePageListUiState
import app.model.UserStatusHelper
import res.ResourceIds
import commonres.ResourceIds as CommonIds
import app.resources4.R
import app.view.ext.hasText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.databinding.BaseCommonPostListBinding
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import postevent.PostActionEvent
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.FollowEventBus
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_common.widget.loading.StateConfigs
import event.HomePush
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PostFeedListFragment :
    BaseFragment<CorePostViewModel, BaseCommonPostListBinding>() {

    private var pendingRefresh = false
    /**
     * Assigned in initViews; any item action or dispatch that runs before then throws, because the
     * property is still uninitialized.
     */
    private lateinit var postItemActionHandlerImp: CorePostItemActionHandlerImpl
    /**
     * Built by calling the constructor directly on first access, so each fragment instance holds
     * its own recommend view model.
     */
    private val recommendViewModel: CoreRecommendViewModel by lazy {
        createRecommendViewModel()
    }
    private val userViewModel: UserViewModel by lazy {
        createUserViewModel()
    }
    private val adapter: CorePostItemListAdapter by lazy {
        createAdapter()
    }
    /**
     * Created on first use; every long press and the adapter's own item callback go through it to
     * the shared action handler.
     */
    val itemClickDispatcher: ItemClickDispatcher by lazy {
        createItemClickDispatcher()
    }
    /**
     * Sent as subChannelCode with every feed request; changing it alone fetches nothing until the
     * next request.
     */
    private var keyword: String? = null
    private var channel: BaseChannelRes? = null
    /**
     * Null before the first result, empty string right after a refresh, otherwise the pageToken of
     * the last page received.
     */
    private var pageCursor: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // The layout's own pull-to-refresh and load-more are switched off; paging is driven by the
        // adapter's load-more module set up in setupViews.
        binding.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        binding.postList.adapter = adapter

        binding.postList.itemAnimator = null
        binding.loadingView.setBackgroundColor(getColor(ResourceIds.ColorTokens.pageBackground))

        // Built after the adapter is attached, so the handler works on the same adapter instance
        // the list shows.
        postItemActionHandlerImp = CorePostItemActionHandlerImpl(
            WeakReference(this), lifecycleScope, viewModel, adapter, userViewModel, false, null
        )
        // Must run before any request: requestPosts and handleArgs both read the channel loaded
        // here.
        loadChannelFromArguments()
        setupViews()
        observeViewModel()
    }

    override fun onLazyLoad() {
        // Reads the push already stored on the bus first, then keeps collecting new pushes only
        // while the fragment is at least STARTED.
        lifecycleScope.launch {
            val intentMsg = EventBus.homePushEvent.value
            val resultMsg = handleArgs(intentMsg)
            // A non-null result means handleArgs already requested the feed, so the plain first
            // load is skipped to avoid a second request.
            if (resultMsg == null) {
                requestPosts()
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                EventBus.homePushEvent.collectResettable(false) {
                    handleArgs(it)
                }
            }
        }
    }

    // Consumes a home push aimed at this channel and reloads the feed from its post.
    private suspend fun handleArgs(msg: HomePush?): Pair<String, String>? {
        // Example: args {"postId":"p9"} with no channelId default to "1"; if this channel's id is
        // "1", the cursor becomes "p9", the feed refreshes after 500 ms and ("1","p9") is
        // returned. With a null channel the ids never match.
        if (msg == null) {
            return null
        }
        val args = msg.args ?: return null
        val channelId = args["channelId"] ?: "1"
        val postId = args["postId"]
        if (channelId == channel?.channelId && postId.hasText()) {
            recommendViewModel.pageCursor = postId
            delay(500)
            requestPosts()
            // Overwrites the consumed push on the bus with a fresh HomePush, so the stored value
            // now holds this new object rather than the one just handled.
            EventBus.homePushEvent.post(HomePush())
            return channelId to postId!!
        }
        return null
    }

    private fun scrollToTop() {
        binding.postList.scrollToPosition(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() = binding.run {
        loadingView.apply {
            minimumHeight = dipToPxInt(100)
            configEmpty {
                configEmptyState(this)
            }
            configError {
                configErrorState(this)
            }
            onTryCallBack = (object : ConciseLoadingView.OnTryCallBack {
                override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                    // Retry only reloads from the error state; taps in other states do nothing.
                    if (loadingState == ConciseLoadingView.LoadingState.ERROR) {
                        requestPosts(true)
                    }
                }
            })
        }
        adapter.run {
            configureLoadMore(true)
            // Each load-more trigger is routed through loadMoreOrRefresh, which may turn it into a
            // full reload.
            setLoadMoreAction {
                loadMoreOrRefresh()
            }
            addChildClickViewIds(
                R.Id.post_expose_view,
                R.Id.post_click_view,
                R.Id.iv_user_avatar,
                R.Id.tv_post_text,
                CommonIds.id.post_content_view
            )
            setOnItemChildClickListener { baseAdapter, view, position ->
                onItemChildClick(baseAdapter, view, position)
            }
            setOnItemClickListener { baseAdapter, view, position ->
                onItemClick(baseAdapter, view, position)
            }
            setOnItemLongClickListener { baseAdapter, view, position ->
                onItemLongClick(baseAdapter, view, position)
            }
            addChildLongClickViewIds(
                R.Id.iv_user_avatar,
                R.Id.post_long_click_view,
                R.Id.tv_post_text,
                CommonIds.id.post_content_view
            )
            setOnItemChildLongClickListener { baseAdapter, view, position ->
                onItemChildLongClick(baseAdapter, view, position)
            }
            // Taps reported by the adapter itself go to the same long-press action path as long
            // clicks.
            itemClickListener = (object : CorePostItemListAdapter.ItemClickListener {
                override fun onItemClick(view: View, postItemDTO: CorePostItemResponse, position: Int) {
                    itemClickDispatcher.dispatchItemAction(position, postItemDTO)
                }
            })
        }
    }

    private fun loadMoreOrRefresh() {
        // viewModel.isVisible is set when a post is deleted; the next load-more then reloads from
        // the first page instead of continuing from the cursor.
        if (viewModel.isVisible) {
            requestPosts(true)
        } else {
            requestPosts(false)
        }
    }

    private fun requestPosts(refresh: Boolean = true) {
        // A refresh resets the cursor to an empty string and clears the deletion flag before the
        // request is built.
        if (refresh) {
            pageCursor = ""
            viewModel.isVisible = false
        }
        recommendViewModel.fetchChannelFeed(
            channelId = channel?.channelId,
            channelCode = channel?.channelCode,
            subChannelCode = keyword,
            pageToken = pageCursor,
            isRefresh = refresh
        )
    }

    private fun observeViewModel() {
        // Observed with the fragment as lifecycle owner, so results arrive only while it is
        // active.
        recommendViewModel.channelList.observe(this) { uiState ->
            handleData(uiState)
        }
    }

    fun refresh() {
        requestPosts(true)
    }

    fun refreshAndScrollToTop() {
        // The scroll is queued on the list's message queue rather than run at once, while the
        // refresh request is sent immediately.
        binding.postList.post {
            this.scrollToTop()
        }
        requestPosts(true)
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun resetWithKeyword(keyword: String?) {
        this.keyword = keyword
        // The list is emptied and LOADING is shown before the fetch; handleData replaces LOADING
        // with FINISH when any result arrives.
        adapter.setList(emptyList())
        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
        requestPosts(true)
    }

    private fun createAdapter(): CorePostItemListAdapter {
        return CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE)
    }

    private fun createRecommendViewModel(): CoreRecommendViewModel {
        return CoreRecommendViewModel()
    }

    private fun createUserViewModel(): UserViewModel {
        return UserViewModel()
    }

    private fun createItemClickDispatcher(): ItemClickDispatcher {
        return ItemClickDispatcher()
    }

    private fun handleData(uiState: BasePageListUiState<CorePostItemResponse>) {
        // FINISH is set first so that an empty refresh can then switch the view to EMPTY or ERROR.
        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
        when (uiState.refreshType) {
            RefreshState.Refresh -> applyRefreshResult(uiState)
            // Other refresh types change no items but still update the cursor below.
            RefreshState.LoadMore -> appendPosts(uiState)
            else -> {}
        }
        // Stored even when the token is null, so the next load-more sends whatever the last page
        // returned.
        pageCursor = uiState.pageToken
    }

    fun appendPosts(uiState: BasePageListUiState<CorePostItemResponse>) {
        // A page with no items adds nothing but still ends the load-more indicator.
        uiState.getItemsOrNull()?.let {
            adapter.addData(it)
        }
        binding.refreshLayout.finishLoadMore()
        if (isLastPage(uiState)) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun applyRefreshResult(uiState: BasePageListUiState<CorePostItemResponse>) {
        FollowEventBus.updateFollow(false)
        // Replaces the whole list, so posts from earlier pages are dropped on each refresh.
        adapter.setList(uiState.getItemsOrNull())
        binding.refreshLayout.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
        // An empty first page shows ERROR when there is no network and EMPTY otherwise, and paging
        // is ended in both cases.
        if (uiState.isItemsEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
            } else {
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            adapter.loadMoreModule.loadMoreEnd()
            return
        }
        if (!isLastPage(uiState)) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun isLastPage(uiState: BasePageListUiState<CorePostItemResponse>): Boolean {
        // The recommend channel is judged by the initialized flag, every other channel by hasMore.
        return if (isRecommendChannelSelected()) {
            uiState.initialized
        } else {
            uiState.hasMore
        }
    }

    fun isRecommendChannelSelected(): Boolean {
        // False when no channel was loaded from the arguments.
        return channel?.isRecommendChannel == true
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each handler casts the item, so the adapter is expected to hold only
        // CorePostItemResponse entries.
        val item = baseAdapter.getItem(position) as CorePostItemResponse
        when (view.id) {
            R.Id.post_expose_view -> {
                postItemActionHandlerImp.onPostExposed(view, item, "FollowFragment")
            }

            R.Id.post_click_view -> {
                postItemActionHandlerImp.onPostClicked(view, item, "FollowFragment")
            }

            R.Id.iv_user_avatar -> {
                val userId = item.userInfo?.userId
                val anonymityPost = item.isAnonymityPost()
                val status = UserStatusHelper.fromStatus(item.userInfo?.status)
                UserService.openUserPage(mActivity, userId, anonymityPost, status)
            }

            R.Id.tv_post_text,
            CommonIds.id.post_content_view -> {
                // When the adapter records a link tap inside the text, the flag is cleared and
                // this tap is swallowed, so the details page does not open as well.
                if (adapter.linkClicked) {
                    adapter.linkClicked = false
                    return
                }
                // The analytics payload is filled and sent before the details page is opened.
                JSONObject().run {
                    put("is_login", UserManager.hasUser())
                    put("post_content_nlp", item.label)
                    put("post_content_tag", item.categoryNames)
                    put("is_from_group", item.traceCircleEventDes())
                    put("is_video", item.isHasVideo())
                    AnalyticsServiceProxy.track(
                        "follow_post_click",
                        this
                    )
                }
                CorePostActivityUtil.openPostItemDetails(mActivity, item)
            }
        }
    }

    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = baseAdapter.getItem(position) as CorePostItemResponse
        JSONObject().run {
            put("is_login", UserManager.hasUser())
            put("post_content_nlp", item.label)
            put("post_content_tag", item.categoryNames)
            put("is_from_group", item.traceCircleEventDes())
            put("post_title", item.tracePostTitle())
            put("post_id", item.itemId)
            put("is_video", item.isHasVideo())
            AnalyticsServiceProxy.track(
                "for_u_post_click",
                this
            )
        }
        CorePostActivityUtil.openPostItemDetails(mActivity, item)
    }

    private fun onItemLongClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val item = baseAdapter.getItem(position) as CorePostItemResponse
        // Returning true marks the long press as consumed.
        itemClickDispatcher.dispatchItemAction(position, item)
        return true
    }

    private fun onItemChildLongClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Only the text view sets adapter.bindItem before dispatch; the avatar, content and
        // long-click views dispatch without it.
        if (view.id == R.Id.tv_post_text) {
            adapter.bindItem = true
        }
        val item = baseAdapter.getItem(position) as CorePostItemResponse
        itemClickDispatcher.dispatchItemAction(position, item)
        return true
    }

    /**
     * Delivered on the main thread, so the adapter is updated where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        adapter.updateFollowStatus(userFollowEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        when (event.eventName) {
            "post_del_action_event" -> {
                // Marks that a post was deleted, so the next load-more call reloads the feed from
                // the start.
                viewModel.isVisible = true
                adapter.handlePostAction(event)
            }

            "post_vote_action_event" -> {
                adapter.handlePostAction(event)
            }

            "post_publish_action_event" -> {}
            "post_action_event" -> {
                adapter.handlePostAction(event)
            }
        }
    }

    fun loadChannelFromArguments() {
        channel = arguments?.let {
            // API 33 and later use the typed getParcelable; older versions fall back to the
            // deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(CHANNEL_OBJ_KEY, BaseChannelRes::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(CHANNEL_OBJ_KEY)
            }
        }
    }

    private fun configEmptyState(emptyConfig: StateConfigs.EmptyConfig) {
        // Fixed literal text, while the error tip below comes from a string resource.
        emptyConfig.emptyTextTip1 = "暂无内容"
        emptyConfig.isShowEmptyTip1 = true
    }

    private fun configErrorState(errorConfig: StateConfigs.ErrorConfig) {
        errorConfig.errorTextTip1 = getString2(ResourceIds.StringRes.networkError)
        errorConfig.isShowErrorTip1 = true
        // The retry button leads to onTryCallBack, which reloads only from the ERROR state.
        errorConfig.isShowTryErrorBtn = true
    }

    inner class ItemClickDispatcher {
        /**
         * Uses the lateinit handler, so it must not be called before initViews has run.
         */
        fun dispatchItemAction(position: Int, postItemDTO: CorePostItemResponse) {
            postItemActionHandlerImp.handlerItemOnLongAction(position, postItemDTO)
        }
    }

    companion object {
        const val CHANNEL_OBJ_KEY = "channelObjKey"
        /**
         * Stores the channel under CHANNEL_OBJ_KEY, where loadChannelFromArguments reads it back
         * in initViews.
         */
        fun newInstance(channel: BaseChannelRes): PostFeedListFragment {
            val fragment = PostFeedListFragment()
            val bundle = Bundle()
            bundle.putParcelable(CHANNEL_OBJ_KEY, channel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
