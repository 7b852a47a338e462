package com.talvirel.module_community.square.ui.hot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.UserFollowEvent
import ext.applyResultStateConcise
import ext.configureLoadMore
import ext.setLoadMoreAction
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
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.ActivityRouter2
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.NetworkUtil
import com.renvator.module_common.widget.loading.ConciseLoadingView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import postevent.PostActionEvent
import postresources.PostResourceIds
import resources.ResourceIds

class HotTopicListFragment : BaseFragment<CoreItemTopicViewModel, BaseCommonPostListBinding>() {

    private val adapter: CorePostItemListAdapter by lazy {
        CorePostItemListAdapter(hostActivity, PostCardStyle.SQUARE)
    }

    private val userViewModel: UserViewModel by lazy { UserViewModel() }

    private var presenter: CorePostItemActionHandlerImpl? = null

    private var pageToken: String? = null

    private var orderType: String? = null

    private fun setupRecyclerView() {
        binding.postList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.postList.adapter = adapter
        // With no item animator, in-place updates such as follow or vote changes redraw without a
        // change animation.
        binding.postList.itemAnimator = null
        binding.refreshLayout.apply {
            q0(false)
            X(false)
        }
        binding.loadingView.apply {
            setMinHeight(80f)
            configEmpty {
                setEmptyTextTip1("暂无内容")
                setShowEmptyTip1(true)
            }
            configError {
                setErrorTextTip1(getString2(ResourceIds.Strings.loadErrorTip))
                setShowErrorTip1(true)
                setShowTryErrorBtn(true)
            }
            setOnTryCallBack(object : ConciseLoadingView.OnTryCallBack {
                override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                    when (loadingState) {
                        // Retry reloads only from the error state. Taps in other states are
                        // ignored.
                        ConciseLoadingView.LoadingState.ERROR -> loadTopics(true)
                        else -> Unit
                    }
                }
            })
        }
        adapter.configureLoadMore(true)
        adapter.setLoadMoreAction {
            loadTopics(false)
        }
        adapter.addChildClickViewIds(
            PostResourceIds.Id.postClickView,
            PostResourceIds.Id.postExposeView,
            PostResourceIds.Id.userInfoView,
            ResourceIds.Id.postContentView
        )
        adapter.setOnItemChildClickListener { tempAdapter, tempView, tempPosition ->
            val userInfoResponse = tempAdapter.getItem(tempPosition) as CorePostItemResponse
            when (tempView.id) {
                PostResourceIds.Id.postExposeView -> {
                    presenter?.onPostExposed(tempView, userInfoResponse, null)
                }

                PostResourceIds.Id.postClickView -> {
                    presenter?.onPostClicked(tempView, userInfoResponse, null)
                }

                // A link tap inside the content sets this flag first. Consuming it here stops the
                // same tap from also opening the detail page. Resetting it lets the next plain tap
                // open details.
                ResourceIds.Id.postContentView -> {
                    if (adapter.isLinkClicked) {
                        adapter.isLinkClicked = false
                        return@C1
                    }
                    CorePostActivityUtil.openPostItemDetails(hostActivity, userInfoResponse)
                }

                PostResourceIds.Id.userInfoView -> {
                    ActivityRouter2.runIfAvailable(hostActivity) {
                        UserService.openUserPage(
                            hostActivity,
                            userInfoResponse.userInfo?.userId,
                            userInfoResponse.isAnonymityPost,
                            UserStatusHelper.isFollowed(userInfoResponse.userInfo?.status),
                        )
                    }
                }
            }
        }
        adapter.setOnItemClickListener { tempAdapter, tempView, tempPosition ->
            val post = tempAdapter.getItem(tempPosition)
            CorePostActivityUtil.openPostItemDetails(hostActivity, post as CorePostItemResponse)
        }
        adapter.I1 { tempAdapter, tempView, tempPosition ->
            val post = tempAdapter.getItem(tempPosition)
            presenter?.showMoreMenu(
                tempPosition,
                post as CorePostItemResponse,
            )
            true
        }
        adapter.s(
            PostResourceIds.Id.userInfoView,
            PostResourceIds.Id.postLongClickView,
            PostResourceIds.Id.postLinkView,
            PostResourceIds.Id.secondaryLongClickView
        )
        adapter.E1 { tempAdapter, tempView, tempPosition ->
            if (tempView.id == PostResourceIds.Id.postLinkView) {
                adapter.isLinkClickSuppressed = true
            }
            val post = tempAdapter.getItem(tempPosition)
            presenter?.showMoreMenu(
                tempPosition,
                post as CorePostItemResponse,
            )
            true
        }
        adapter.itemClickListener = object : CorePostItemListAdapter.ItemClickListener {
            override fun onItemClick(view: View, postItemDTO: CorePostItemResponse, i1: Int) {
                presenter?.showMoreMenu(
                    i1,
                    postItemDTO,
                )
            }
        }
        // The loading view stays up until the first result or state update replaces it.
        binding.loadingView.showLoading()
    }

    private fun observeData() {
        viewModel.itemsLiveData.observe(this) {
            adapter.applyResultStateConcise(it, loadingView = binding.loadingView)
            // Each result's token is kept for the next load-more call. A full reload overwrites it
            // before requesting.
            pageToken = it.pageTokenValue
        }
        viewModel.stateLiveData2.observe(this) {
            it?.let {
                adapter.loadMoreModule.loadMoreComplete()
                binding.loadingView.showContent()
                // With no network and no items, a network error replaces the empty view. If items
                // are already listed, they stay visible even offline.
                if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
                    if (adapter.data.isEmpty()) {
                        binding.loadingView.showNetworkError()
                        return@observe
                    }
                }
                if (adapter.data.isEmpty()) {
                    binding.loadingView.showEmpty()
                }
            }
        }
    }

    /** 处理 关注/取消关注 结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        adapter.updateFollowStatus(userFollowEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        when (event.type) {
            "post_action_event" -> {
                adapter.handlePostAction(event)
            }

            "post_del_action_event" -> {
                adapter.handlePostAction(event)
            }

            "post_publish_action_event" -> {
                // A newly published post only affects the latest ordering, so other orderings are
                // not reloaded.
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
        // The presenter must exist before the listeners below are attached. They reach it through
        // a null-safe call, so events arriving while it is null do nothing. The fragment is passed
        // weakly so the presenter does not keep it alive.
        presenter = CorePostItemActionHandlerImpl(
            WeakReference(this),
            lifecycleScope,
            viewModel,
            adapter,
            userViewModel,
        )
        binding.loadingView.setBackgroundColor(
            getColor(ResourceIds.ColorTokens.loadingBackground)
        )
        setupRecyclerView()
        observeData()
    }

    fun reloadTopics() {
        loadTopics()
    }

    fun loadTopics(showLoading: Boolean = true) {
        if (showLoading) {
            // A full reload resets the token so the request starts from the first page. Load-more
            // passes false and keeps the token stored from the last response.
            pageToken = ""
        }
        viewModel.itemHotTopic(CoreItemTopicReq().apply {
            this.pageToken = this@HotTopicListFragment.pageToken
            this.orderType = this@HotTopicListFragment.orderType
        }, showLoading)
    }

    fun scrollToTopAndRefresh() {
        // The scroll is posted so it runs after any pending layout of the list. The reload is
        // requested at once and does not wait for the scroll.
        binding.postList.post {
            binding.postList.scrollToPosition(0)
        }
        loadTopics(true)
    }

    companion object {

        const val ORDER_TYPE_KEY: String = "orderType"

        /**
         * The order type goes into the arguments, so it survives fragment recreation. initViews
         * reads it back from there. A null value leaves orderType null in the request.
         */
        fun newInstance(orderType: String?): Fragment {

            val fragment = HotTopicListFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_TYPE_KEY, orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The first load waits for the lazy-load callback instead of initViews. It uses the default
     * full reload from the first page.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadTopics()
    }
}
