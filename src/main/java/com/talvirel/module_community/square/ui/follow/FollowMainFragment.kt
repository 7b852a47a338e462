/*
 * A paged feed of posts from followed users, with pull-to-refresh and adapter-driven load-more,
 * falling back to a recommended-users component when the first page comes back empty. initViews
 * builds the post action handler, registers observers and click wiring, then requests the first
 * page. loadFollowList asks the view model for a page keyed by pageCursor; observeFollowList
 * renders each result by its refresh type and stores the next cursor. EventBus subscribers patch
 * or reload the list when posts, follows or badges change elsewhere, and onLoadStatusChanged turns
 * failed feed or recommendation requests into empty or error states.
 */
package com.talvirel.module_community.square.ui.follow

import listener.ActionListener
import tabhost.ChildTabController
import tabhost.CircleHostFragment
import tabhost.ConfigProvider
import tabhost.PaddingProvider
import tabhost.RefreshConfig
import source.FollowSource
import postevent.PostActionEvent
import app.event.UserFollowEvent
import app.ext.RefreshState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.UserStatusHelper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_community.databinding.FragmentFollowMainBinding
import com.talvirel.module_community.square.component.FollowRecommendComponent
import com.talvirel.module_community.square.ui.SquareMainFragment
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.viewmodel.CoreFollowViewModel
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.net.LoadStatus
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.event.UserBadgeEvent
import com.renvator.module_common.manager.FollowEventBus
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.loading.LoadingView
import app.resources4.R
import commonres.ResourceIds
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 关注列表fragment
 */
class FollowMainFragment : BaseFragment<CoreFollowViewModel, FragmentFollowMainBinding>(),
    ActionListener, CircleHostFragment, ConfigProvider {

    /**
     * Created lazily on first access rather than through a provider; initViews registers each one
     * with observeViewModel.
     */
    private val recommendViewModel: CoreRecommendViewModel by lazy { CoreRecommendViewModel() }
    private val userViewModel: UserViewModel by lazy { UserViewModel() }
    /**
     * Assigned in initViews before initListener installs the click listeners that call it, so a
     * click can never reach it uninitialized.
     */
    private lateinit var postItemActionHandlerImp: CorePostItemActionHandlerImpl

    private val postViewModel: CorePostViewModel by lazy { CorePostViewModel() }

    /**
     * The same adapter instance is handed to the action handler, so both act on one list.
     */
    private val postListAdapter: CorePostItemListAdapter by lazy {
        CorePostItemListAdapter(mActivity, PostCardStyle.FOLLOW)
    }

    private var loading = false
    /**
     * Cursor for the next page; an empty string requests the first page. loadFollowList clears it
     * on reset and the observer overwrites it with each rendered page's token.
     */
    private var pageCursor: String? = ""
    /**
     * The root's own top padding, captured the first time extra padding is applied, so later calls
     * add the parent's padding to the original value instead of stacking it.
     */
    private var basePaddingTop: Int? = null

    // 操作项帮助类
    private val postItemActionHelper: PostItemActionDispatcher by lazy {
        PostItemActionDispatcher()
    }

    companion object {
        fun newInstance(): FollowMainFragment {
            return FollowMainFragment()
        }
    }

    /**
     * Pushed to a ChildTabController parent by notifyParentVisible each time this tab resumes or
     * is shown again.
     */
    override fun getListConfig(): RefreshConfig {
        return RefreshConfig(true, 0)
    }

    /**
     * Reselecting the tab reloads from the first page.
     */
    override fun onTabReselected() {
        loadFollowList(reset = true)
    }

    /**
     * Order matters: the handler must exist before initListener wires clicks to it, and
     * observeFollowList must be registered before the first load so its response is rendered.
     */
    override fun initViews(bundle: Bundle?) {
        attachTopPadding()
        postItemActionHandlerImp = CorePostItemActionHandlerImpl(
            WeakReference<LifecycleOwner>(this),
            lifecycleScope,
            viewModel,
            postListAdapter,
            userViewModel,
            true,
            this,
        )
        observeViewModel(recommendViewModel)
        observeViewModel(postViewModel)
        observeViewModel(userViewModel)
        initListener()
        observeFollowList()
        loadFollowList(true)
    }

    override fun onDestroyView() {
        // Cleared so the next view recaptures its own base padding instead of reusing this view's
        // value.
        basePaddingTop = null
        super.onDestroyView()
    }

    /**
     * 用户徽章事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserBadgeEvent(onUserBadgeEvent: UserBadgeEvent) {
        // Uses the default reset, so a badge change reloads the first page.
        loadFollowList()
    }

    /**
     * 处理用户关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // Follow changes are patched into the existing items without a reload.
        postListAdapter.updateFollowStatus(userFollowEvent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // On being shown again the list config is re-sent to the parent; the show event is
            // tracked only when SquareMainFragment.isFollowVisible() returns false.
            notifyParentVisible()
            if (!SquareMainFragment.isFollowVisible()) {
                trackFollowShow()
            }
        }
    }

    /**
     * 操作回调帖子事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        // Generic post actions are skipped when tagged "FollowFragment" (the tag this fragment
        // passes to the handler) or when the list is empty. Votes always apply. A delete that
        // empties the list triggers a first-page reload, and a publish reloads outright. Other
        // event names are ignored.
        when (event.eventName) {
            "post_action_event" -> {
                if ("FollowFragment" != event.fragmentTag && postListAdapter.data.isNotEmpty()) {
                    postListAdapter.handlePostAction(event)
                }
            }
            "post_vote_action_event" -> {
                postListAdapter.handlePostAction(event)
            }
            "post_del_action_event" -> {
                postListAdapter.handlePostAction(event)
                if (postListAdapter.data.isNullOrEmpty()) {
                    loadFollowList()
                }
            }
            "post_publish_action_event" -> {
                loadFollowList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The show event is tracked only while visible; when PhoneBindingRouter reports
        // unavailable, the login prompt replaces the content, and loadFollowList sends nothing in
        // that state.
        notifyParentVisible()
        if (isVisible) {
            trackFollowShow()
        }
        if (!PhoneBindingRouter.isAvailable(mActivity)) {
            showLoginPrompt()
        }
    }

    /**
     * 观察关注列表数据
     */
    private fun observeFollowList() {
        val fragment = this
        // Bound to the view lifecycle so the observer goes away with the view and never touches a
        // stale binding.
        viewModel.followState.observe(fragment.viewLifecycleOwner) { data ->
            // 空状态
            if (RefreshState.Refresh == data?.refreshType && data.getItemsOrNull()
                    .isNullOrEmpty()
            ) {
                // A first page with no items: indicators are stopped and the list cleared before
                // choosing between an empty message and recommendations.
                binding.refreshLayout.finishRefresh()
                postListAdapter.loadMoreModule.loadMoreComplete()
                postListAdapter.setList(null)
                FollowEventBus.updateFollow(false)

                // When hasFollowed(data) is true, the "no posts yet" empty state is shown;
                // otherwise recommendations are refreshed and shown in place of the post list.
                if (viewModel.hasFollowed(data)) {
                    // 没有动态
                    toggleContentVisibility(false)
                    showLoadState(LoadingView.LoadingState.EMPTY, "还没有动态", "")
                } else {
                    // 显示推荐用户
                    toggleContentVisibility(visible = true)
                    binding.recommendComponent.refreshRecommendUsers()
                    binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
                }
                // Returns before the cursor update at the end, so after an empty first page the
                // cursor stays as loadFollowList reset it.
                return@observe
            }
            // Any other result shows the post list, hides recommendations and clears the loading
            // view.
            toggleContentVisibility(false)
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)

            when (data?.refreshType) {
                RefreshState.Refresh -> {
                    FollowEventBus.updateFollow(false)
                    if (data.isItemsEmpty()) {
                        binding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
                    }
                    postListAdapter.setList(data.getItemsOrNull())
                    binding.refreshLayout.finishRefresh()
                    postListAdapter.loadMoreModule.loadMoreComplete()
                    // With no further pages, both the refresh layout and the adapter's load-more
                    // module are marked finished so no more load-more requests fire.
                    if (!data.canLoadMore()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        postListAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
                // A later page is appended only when it has items; the load-more indicator is then
                // completed or ended according to canLoadMore.
                RefreshState.LoadMore -> {
                    if (!data.isItemsEmpty()) {
                        postListAdapter.addData(data.getItemsOrNull()!!)
                    }
                    binding.refreshLayout.finishLoadMore()
                    if (data.canLoadMore()) {
                        postListAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        postListAdapter.loadMoreModule.loadMoreEnd()
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                else -> {}
            }
            // Stores the token the next load-more call will send.
            pageCursor = data.pageToken
        }
    }

    /**
     * 初始化ui
     */
    private fun initListener() {
        binding.apply {
            postList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            postList.adapter = postListAdapter
            postList.itemAnimator = null
            loadingView.apply {
                setShowErrorButton(true)
                // Retry does nothing unless PhoneBindingRouter.canShow is true; otherwise it
                // reloads from the first page.
                setOnTryCallBack(object : LoadingView.LoadingStateListener {
                    override fun onTry(loadingState: LoadingView.LoadingState) {
                        if (!PhoneBindingRouter.canShow(mActivity)) {
                            return
                        }
                        loadFollowList(reset = true)
                    }
                })
            }
            // 设置加载更多模式和点击事件
            postListAdapter.configureLoadMore(true)
            // Load-more is driven by the adapter module, not the refresh layout. It calls
            // loadFollowList without reset so the stored cursor is kept.
            postListAdapter.setLoadMoreAction { loadFollowList(reset = false) }

            postListAdapter.apply {
                // 设置子项点击（外部处理事件点击事件）
                addChildClickViewIds(
                    R.Id.post_expose_view,
                    R.Id.post_click_view,
                    R.Id.iv_user_avatar,
                    R.Id.tv_post_text,
                    ResourceIds.id.post_content_view
                )
                // Child clicks on the registered ids go to handlePostItemChildClick, which chooses
                // by view id.
                setOnItemChildClickListener { baseAdapter, view, position ->
                    handlePostItemChildClick(baseAdapter, view, position)
                }
                // A click on the item itself logs the click and opens the post details.
                setOnItemClickListener { baseAdapter, view, position ->
                    trackPostItemClick(baseAdapter, view, position)
                }
                // Long presses go to the shared dispatcher and return true to consume the gesture.
                setOnItemLongClickListener { baseAdapter, view, position ->
                    val post = baseAdapter.getItem(position) as CorePostItemResponse
                    postItemActionHelper.dispatchPostItemAction(position, post)
                    true
                }
                addChildLongClickViewIds(
                    R.Id.iv_user_avatar,
                    R.Id.post_long_click_view,
                    R.Id.tv_post_text,
                    ResourceIds.id.post_content_view
                )
                setOnItemChildLongClickListener { baseAdapter, view, position ->
                    if (view.id == R.Id.tv_post_text) {
                        // A long press on the post text sets the adapter's bindItem flag before
                        // the action is dispatched.
                        postListAdapter.bindItem = true
                    }
                    val post = baseAdapter.getItem(position) as CorePostItemResponse
                    postItemActionHelper.dispatchPostItemAction(position, post)
                    true
                }
                // The adapter's own item callback is routed to the same dispatcher as long
                // presses.
                itemClickListener = (object : CorePostItemListAdapter.ItemClickListener {
                    override fun onItemClick(view: View, postItemDTO: CorePostItemResponse, position: Int) {
                        postItemActionHelper.dispatchPostItemAction(position, postItemDTO)
                    }
                })
            }
            // 普通下刷新
            refreshLayout.apply {
                setEnableRefresh(true)
                // Paging goes through the adapter's load-more module, so the refresh layout only
                // handles pull-to-refresh.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)
            }
            refreshLayout.bindRefresh { loadFollowList(reset = true) }
            // 推荐用户列表的组件
            recommendComponent.bindFragmentManager(childFragmentManager)
            binding.recommendComponent.setRecommendUserActionCallBack(object :
                FollowRecommendComponent.RecommendUserActionCallBack {
                override fun onFollowUser(recommendUserResponse: OtherUserInfoResponse) {
                    // 用户关注事件
                    lifecycleScope.launch {
                        // Tagged with the recommend_user source. Recommendations are fetched again
                        // only when followUser returns a non-null result; otherwise nothing
                        // changes.
                        val followParams = UserFollowParams().apply {
                            source = FollowSource.recommend_user.value
                            followedId = recommendUserResponse.userId
                        }
                        if (userViewModel.followUser(followParams) != null) {
                            recommendViewModel.fetchRecommendUsers()
                        }
                    }
                }
            })
            // The loading state stays up until the first response or status arrives.
            binding.loadingView.setLoadState(LoadingView.LoadingState.LOADING)
        }

    }

    private fun attachTopPadding() {
        // Runs only when the parent supplies extra padding. It is posted so it runs after layout,
        // and view is checked because the view may be gone by then. Example: base 16 plus provided
        // 120 gives 136, and a repeat call still gives 16 + 120 rather than 256.
        val parentPager = parentFragment as? PaddingProvider ?: return
        val root = binding.root
        root.post {
            if (view != null) {
                val providedTop = parentPager.getExtraTopPadding()
                if (providedTop > 0) {
                    val baseTop = basePaddingTop ?: root.paddingTop.also {
                        basePaddingTop = it
                    }
                    root.setPadding(
                        root.paddingLeft,
                        baseTop + providedTop,
                        root.paddingRight,
                        root.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the parent is not a ChildTabController.
     */
    private fun notifyParentVisible() {
        (parentFragment as? ChildTabController)?.updateChildConfig(getListConfig())
    }

    /**
     * 加载关注列表
     */
    private fun loadFollowList(reset: Boolean = true) {
        // The cursor is cleared before the availability check, so even a skipped reset leaves the
        // next load starting from the first page.
        if (reset) {
            pageCursor = ""
        }
        if (!PhoneBindingRouter.isAvailable(mActivity)) {
            return
        }
        // Requests pages of 10 items.
        viewModel.getFollowItemList(pageCursor, reset, 10)
    }

    /**
     * 滚动到首部
     */
    private fun scrollToTop() {
        val postList = binding.postList
        // Posted so the scroll runs after any pending layout pass.
        postList.post {
            postList.scrollToPosition(0)
        }
    }

    /**
     * 关注列表埋点
     */
    private fun trackFollowShow() {
        // Logs the feed show event along with the current login state.
        AnalyticsServiceProxy.track("follow_show", JSONObject().apply {
            put("is_login", UserManager.hasUser())
        })
    }

    /**
     * 显示加载状态
     */
    fun showLoadState(
        loadingState: LoadingView.LoadingState = LoadingView.LoadingState.ERROR,
        title: String,
        msg: String
    ) {
        // Stops both indicators and hides the list and recommendations so only the loading view
        // shows the given state and texts. The state defaults to ERROR.
        binding.refreshLayout.finishRefresh()
        postListAdapter.loadMoreModule.loadMoreComplete()
        binding.postList.setGone()
        binding.recommendComponent.setGone()
        binding.loadingView.run {
            setEmptyText(title)
            setButtonText(msg)
            setLoadState(loadingState)
        }
    }

    /**
     * 显示登录提示
     */
    private fun showLoginPrompt() {
        showLoadState(
            loadingState =LoadingView.LoadingState.EMPTY,
            title ="目前还没有登录哦",
            msg  ="去登录"
        )

    }

    /**
     * 协调帖子与推荐用户的显示状态
     */
    fun toggleContentVisibility(visible: Boolean = false) {
        // true shows recommendations in place of posts; the default false shows posts and hides
        // recommendations.
        if (visible) {
            binding.postList.setGone()
            binding.recommendComponent.setVisible()
        } else {
            binding.postList.setVisible()
            binding.recommendComponent.setGone()
        }
    }

    /**
     * 状态变化
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        loading = false
        val url = loadStatus.requestCode
        // Only the follow feed and recommended-user requests are turned into UI states here; other
        // statuses stop after the base handling.
        if (url != "/content/v2/item/follow" &&
            url != "/app/v1/recommend/user"
        ) {
            return
        }
        // A no-data code shows the empty state; any other failure shows the error state with a
        // retry button, whose tap is handled by the onTry callback in initListener.
        if (isNoDataCode(loadStatus.errorCode)) {
            showLoadState(LoadingView.LoadingState.EMPTY, "还没有动态", "")
            return
        }
        showLoadState(
            title = getString2(ResourceIds.Str.load_error_title),
            msg = getString2(ResourceIds.Str.load_error_retry)
        )
    }

    /**
     * 滚动到顶部并刷新列表
     */
    override fun onActionChanged() {
        // Ignored for users who are not logged in. Otherwise the list is scrolled to the top
        // before the refresh layout starts its refresh.
        if (!UserManager.hasUser()) {
            return
        }

        scrollToTop()
        binding.run {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 帖子点击埋点
     */
    private fun trackPostItemClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Logs the click with the post's labels, categories, circle trace and video flag, then
        // opens the post details.
        val post = baseAdapter.getItem(position) as CorePostItemResponse
        AnalyticsServiceProxy
            .track("follow_post_click", JSONObject().apply {
                put("is_login", UserManager.hasUser())
                put("post_content_nlp", post.label)
                put("post_content_tag", post.categoryNames)
                put("is_from_group", post.traceCircleEventDes())
                put("is_video", post.isHasVideo())
            })
        CorePostActivityUtil.openPostItemDetails(mActivity, post)
    }

    /**
     * 帖子item子项点击
     */
    private fun handlePostItemChildClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val post = baseAdapter.getItem(position) as CorePostItemResponse
        when (view.id) {
            R.Id.post_expose_view -> {
                // Exposure and click on these overlay views are delegated to the handler under the
                // "FollowFragment" tag, which onPostActionEvent uses to skip this fragment's own
                // generic post actions.
                postItemActionHandlerImp.onPostExposed(view, post, "FollowFragment")
            }

            R.Id.post_click_view -> {
                postItemActionHandlerImp.onPostClicked(view, post, "FollowFragment")
            }

            // 用户主页
            R.Id.iv_user_avatar -> {
                // The anonymity flag and user status are passed along with the user id.
                UserService.openUserPage(
                    mActivity,
                    post.userInfo?.userId,
                    post.isAnonymityPost(),
                    UserStatusHelper.fromStatus(post.userInfo?.status)
                )
            }

            R.Id.tv_post_text, ResourceIds.id.post_content_view -> {
                // 走统一点击逻辑
                if (postListAdapter.linkClicked) {
                    postListAdapter.linkClicked = false
                    return
                }
                AnalyticsServiceProxy
                    .track("follow_post_click", JSONObject().apply {
                        put("is_login", UserManager.hasUser())
                        put("post_content_nlp", post.label)
                        put("post_content_tag", post.categoryNames)
                        put("is_from_group", post.traceCircleEventDes())
                        put("is_video", post.isHasVideo())
                    })
                CorePostActivityUtil.openPostItemDetails(mActivity, post)
            }
        }
    }

    /**
     * Forwards item clicks and long presses to the handler's long-action entry point. It is an
     * inner class so it can reach the lateinit handler field.
     */
    private inner class PostItemActionDispatcher {
        fun dispatchPostItemAction(position: Int, postItemDTO: CorePostItemResponse) {
            postItemActionHandlerImp.handlerItemOnLongAction(position, postItemDTO)
        }
    }
}
