/*
 * Shows a paged list of topic posts for one order type taken from the fragment's arguments.
 * initViews creates the action presenter, sets up the list and loading view, and starts observing
 * the view model. onLazyLoad makes the first request, and loadTopics sends the current pageToken
 * and orderType with every request. Each result fills the adapter and stores the token for the
 * next page, while fallback results close load-more and choose an error or empty state. EventBus
 * events update posts in place, and a publish event reloads the list when the order type is the
 * latest one.
 */
package com.talvirel.module_community.square.ui.hot

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.UserFollowEvent
import app.ext.applyResultStateConcise
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.UserStatusHelper
import com.talvirel.module_core.databinding.BaseCommonPostListBinding
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.topic.data.response.CoreItemTopicReq
import com.talvirel.module_core.topic.data.viewmodel.CoreItemTopicViewModel
import com.talvirel.module_core.topic.homepage.CoreTopicHomePageActivity
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import postevent.PostActionEvent
import app.resources4.R
import commonres.ResourceIds as CommonIds
import res.ResourceIds
import tabhost.PaddingProvider

class HotTopicListFragment : BaseFragment<CoreItemTopicViewModel, BaseCommonPostListBinding>() {

    /**
     * Built lazily, so mActivity is read on first use rather than when the fragment is
     * constructed.
     */
    private val adapter: CorePostItemListAdapter by lazy {
        CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE)
    }

    private val userViewModel: UserViewModel by lazy { UserViewModel() }

    /**
     * Assigned in initViews; every listener calls it with a safe call, so an event that arrives
     * before then does nothing.
     */
    private var presenter: CorePostItemActionHandlerImpl? = null

    /**
     * Cursor for the next page. loadTopics(true) resets it to "" to request the first page, and
     * each itemsLiveData result overwrites it.
     */
    private var pageToken: String? = null

    /**
     * Sent with every request and compared with the latest order value when a post is published;
     * it stays null when no arguments were given.
     */
    private var orderType: String? = null

    private fun setupRecyclerView() {
        binding.postList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.postList.adapter = adapter
        // With no item animator, posts updated in place by handlePostAction or updateFollowStatus
        // redraw without change animations.
        binding.postList.itemAnimator = null
        binding.refreshLayout.apply {
            // Pull-to-refresh and the layout's own load-more are off; paging runs through the
            // adapter's load-more module set up below.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        binding.loadingView.apply {
            minimumHeight = dipToPxInt(80)
            configEmpty {
                emptyTextTip1 = "暂无内容"
                isShowEmptyTip1 = true
            }
            configError {
                errorTextTip1 = getString2(ResourceIds.StringRes.errorTip)
                isShowErrorTip1 = true
                isShowTryErrorBtn = true
            }
            // Retry acts only from the ERROR state and reloads from the first page with loading
            // shown; taps in other states are ignored.
            onTryCallBack = (object : ConciseLoadingView.OnTryCallBack {
                override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                    when (loadingState) {
                        ConciseLoadingView.LoadingState.ERROR -> loadTopics(true)
                        else -> Unit
                    }
                }
            })
        }
        adapter.configureLoadMore(true)
        // Load-more keeps the stored pageToken, so it asks for the page after the last result
        // instead of starting over.
        adapter.setLoadMoreAction {
            loadTopics(false)
        }
        adapter.addChildClickViewIds(
            R.Id.post_click_view,
            R.Id.post_expose_view,
            R.Id.iv_user_avatar,
            CommonIds.id.post_content_view
        )
        // Every item is cast to CorePostItemResponse, so the adapter must hold only that type.
        adapter.setOnItemChildClickListener { tempAdapter, tempView, tempPosition ->
            val post = tempAdapter.getItem(tempPosition) as CorePostItemResponse
            when (tempView.id) {
                R.Id.post_expose_view -> {
                    presenter?.onPostExposed(tempView, post, null)
                }

                R.Id.post_click_view -> {
                    presenter?.onPostClicked(tempView, post, null)
                }

                CommonIds.id.post_content_view -> {
                    // When a link inside the content was tapped, the tap is used up and the flag
                    // cleared, so the detail page does not open for that tap; the next tap opens
                    // it as usual.
                    if (adapter.linkClicked) {
                        adapter.linkClicked = false
                        return@setOnItemChildClickListener
                    }
                    CorePostActivityUtil.openPostItemDetails(mActivity, post)
                }

                R.Id.iv_user_avatar -> {
                    // Opening the author's page is wrapped in PhoneBindingRouter.runIfAvailable,
                    // so the page opens only when that check runs the block.
                    PhoneBindingRouter.runIfAvailable(mActivity) {
                        UserService.openUserPage(
                            mActivity,
                            post.userInfo?.userId,
                            post.isAnonymityPost(),
                            UserStatusHelper.isFollowed(post.userInfo?.status),
                        )
                    }
                }
            }
        }
        adapter.setOnItemClickListener { tempAdapter, tempView, tempPosition ->
            val post = tempAdapter.getItem(tempPosition)
            CorePostActivityUtil.openPostItemDetails(mActivity, post as CorePostItemResponse)
        }
        adapter.setOnItemLongClickListener { tempAdapter, tempView, tempPosition ->
            val post = tempAdapter.getItem(tempPosition)
            presenter?.handlerItemOnLongAction(
                tempPosition,
                post as CorePostItemResponse,
            )
            // Returning true marks the long press as handled.
            true
        }
        adapter.addChildLongClickViewIds(
            R.Id.iv_user_avatar,
            R.Id.post_long_click_view,
            R.Id.tv_post_text,
            CommonIds.id.post_content_view
        )
        adapter.setOnItemChildLongClickListener { tempAdapter, tempView, tempPosition ->
            if (tempView.id == R.Id.tv_post_text) {
                // bindItem is set only for a long press on the post text, and it is set before the
                // presenter handles the action.
                adapter.bindItem = true
            }
            val post = tempAdapter.getItem(tempPosition)
            presenter?.handlerItemOnLongAction(
                tempPosition,
                post as CorePostItemResponse,
            )
            true
        }
        // The adapter's own item callback goes to the same long-press handler as the long-click
        // listeners.
        adapter.itemClickListener = object : CorePostItemListAdapter.ItemClickListener {
            override fun onItemClick(view: View, postItemDTO: CorePostItemResponse, position: Int) {
                presenter?.handlerItemOnLongAction(
                    position,
                    postItemDTO,
                )
            }
        }
        // The loading state stays shown until the first result or fallback arrives.
        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
    }

    private fun observeData() {
        viewModel.itemsLiveData.observe(this) {
            // The result decides the adapter contents and loading view state; its pageToken
            // becomes the cursor for the next load-more.
            adapter.applyResultStateConcise(it, view = binding.loadingView)
            pageToken = it.pageToken
        }
        viewModel.fallbackStateLiveData.observe(this) {
            it?.let {
                // A fallback first stops the load-more spinner and shows FINISH. With no rows, it
                // then shows ERROR with retry if the network is down and EMPTY otherwise. With
                // rows present, the list stays as it is.
                adapter.loadMoreModule.loadMoreComplete()
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
                if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
                    if (adapter.data.isEmpty()) {
                        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
                        return@observe
                    }
                }
                if (adapter.data.isEmpty()) {
                    binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
                }
            }
        }
    }

    /** 处理 关注/取消关注 结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // Follow changes are handed to the adapter, which updates the affected posts without
        // reloading.
        adapter.updateFollowStatus(userFollowEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        when (event.eventName) {
            "post_action_event" -> {
                adapter.handlePostAction(event)
            }

            "post_del_action_event" -> {
                adapter.handlePostAction(event)
            }

            "post_publish_action_event" -> {
                // A newly published post changes only the latest ordering, so other order types
                // keep their current list.
                if (CoreTopicHomePageActivity.OrderType.latest.value == orderType) {
                    loadTopics()
                }
            }
            "post_vote_action_event" -> {
                adapter.handlePostAction(event)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            orderType = it.getString(ORDER_TYPE_KEY)
        }
        // The fragment is passed as a WeakReference, together with the shared view model, adapter
        // and lifecycle scope the presenter acts on.
        presenter = CorePostItemActionHandlerImpl(
            WeakReference(this),
            lifecycleScope,
            viewModel,
            adapter,
            userViewModel,
        )
        binding.loadingView.setBackgroundColor(
            getColor(ResourceIds.ColorTokens.pageBackground)
        )
        setupRecyclerView()
        observeData()
        // Like the square's other pages, the list starts below the square's tab bar.
        (parentFragment as? PaddingProvider)?.let { host ->
            binding.root.post { if (view != null) binding.root.updatePadding(top = host.getExtraTopPadding()) }
        }
    }

    fun reloadTopics() {
        loadTopics()
    }

    /**
     * showLoading also picks the page. true sends "" for the first page, while false sends the
     * token saved from the last result, as when scrolling to the end.
     */
    fun loadTopics(showLoading: Boolean = true) {
        if (showLoading) {
            pageToken = ""
        }
        viewModel.itemHotTopic(CoreItemTopicReq().apply {
            this.pageToken = this@HotTopicListFragment.pageToken
            this.orderType = this@HotTopicListFragment.orderType
        }, showLoading)
    }

    fun scrollToTopAndRefresh() {
        // The scroll is posted so it runs after any pending layout, while the reload from the
        // first page starts at once.
        binding.postList.post {
            binding.postList.scrollToPosition(0)
        }
        loadTopics(true)
    }

    companion object {

        const val ORDER_TYPE_KEY: String = "orderType"

        /**
         * The order type is stored under ORDER_TYPE_KEY, and initViews reads it back.
         */
        fun newInstance(orderType: String?): Fragment {

            val fragment = HotTopicListFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_TYPE_KEY, orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first request waits for the lazy-load callback rather than initViews, so nothing is
        // fetched while the list is set up.
        loadTopics()
    }
}
