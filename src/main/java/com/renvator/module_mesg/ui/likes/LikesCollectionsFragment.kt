/*
 * Shows a paged list of like and favourite message items, with pull-to-refresh, load-more and a
 * loading/empty/error view. initViews wires the list, loading view, refresh layout and adapter
 * clicks, and the first page is requested only in onLazyLoad. refreshData and onLoadMore ask
 * LikesCollectionsViewModel for pages keyed by lastId. Page results from pageLiveData fill the
 * adapter and store the next pageToken in lastId, while resultLiveData finishes the refresh or
 * load-more and shows the error state. Item and image taps check the post status through
 * CorePostViewModel before opening its detail page, and avatar taps go to
 * MsgAdapterUtil.onAvatarClick.
 */
package com.renvator.module_mesg.ui.likes

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.ext.PageLoadState
import app.ext.RefreshState
import app.chat.type.MessageType
import app.model.BasePageListUiState
import resources.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_mesg.adapter.LikesCollectionsAdapter
import com.renvator.module_mesg.adapter.MsgAdapterUtil
import com.renvator.module_mesg.data.viewmodel.LikesCollectionsViewModel
import com.renvator.module_mesg.databinding.FragmentLikesCollectionsBinding
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *     desc   : 点赞收藏消息列表Fragment
 *
 *     function:
 *             1.展示点赞收藏列表
 *             2.点击点赞收藏，并跳转到作品详情
 *             3.点击用户头像打开用户资料页
 *             4.下拉刷新和上拉加载更多
 */

class LikesCollectionsFragment : BaseFragment<LikesCollectionsViewModel, FragmentLikesCollectionsBinding>() {
    /**
     * Holds the coroutine started by refreshData so that a new refresh can cancel one still
     * running; onLoadMore launches its own coroutine and never stores it here.
     */
    private var pendingJob: Job? = null
    private val userViewModel: UserViewModel by viewModels()
    private val postViewModel: CorePostViewModel by viewModels()
    /**
     * Built on first access, so the list, the observers and the click wiring all share one adapter
     * instance.
     */
    val adapter: LikesCollectionsAdapter by lazy { createAdapter() }

    // 默认初始下一页加载的Id
    private var lastId :String? = ""

    private fun createAdapter(): LikesCollectionsAdapter {
        return LikesCollectionsAdapter()
    }

    /**
     * Only wiring happens here; the loading view is left in LOADING until the first request, made
     * from onLazyLoad, returns.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBar()
        initViewModels()
        setupRecyclerView()
        setupLoadingView()
        setupRefreshLayout()
        setupAdapter()
    }

    /**
     * Each lazy load starts from the first page, because refreshData defaults to isRefresh = true.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshData()
    }

    private fun initViewModels() {
        //观察 UserViewModel
        observeViewModel(userViewModel)

        //观察 CorePostViewModel
        observeViewModel(postViewModel)

        //观察下拉刷新或上拉加载更多，请求点赞收藏列表
        observeLikes()

        //观察下拉刷新或上拉加载更多，请求点赞收藏列表状态
        observeLoadState()
    }

    fun observeLoadState() {
        viewModel.resultLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

    fun observeLikes() {
        viewModel.pageLiveData.observe(this){
            onListLoaded(state = it)
        }
    }

    /**
     * After the adapter extension applies the state, lastId takes the returned page token, even
     * when it is null, and the next onLoadMore sends it.
     */
    private fun onListLoaded(state: BasePageListUiState<ApiCommentMessageItem>) {
        adapter.applyResultState(
            state = state,
            layout = binding.refreshList.refreshLayout,
            view = binding.refreshList.loadingView
        )
        lastId = state.pageToken
        // An empty list after applying forces the EMPTY view without a retry button, overriding
        // whatever applyResultState set on the loading view.
        if (adapter.data.isEmpty()) {
            binding.refreshList.loadingView.setShowErrorButton(false)
            binding.refreshList.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
        }
    }

    private fun onLoadStateChanged(state: BasePageListUiState<ApiCommentMessageItem>?){
        state ?: return
        // A missing loadState counts as Loading, so the retry button stays hidden and the error
        // view is not shown.
        var loadState = state.loadState ?: PageLoadState.Loading
        binding.refreshList.loadingView.setShowErrorButton(loadState == PageLoadState.Fail)
        // refreshType decides whether the pull-to-refresh header or the load-more footer is
        // finished.
        if (state.refreshType == RefreshState.Refresh) {
            binding.refreshList.refreshLayout.finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } else {
            binding.refreshList.refreshLayout.finishLoadMore()
            adapter.loadMoreModule.loadMoreFail()
        }
        // The ERROR view with retry appears only when the list has no items; on failure, existing
        // items stay visible.
        if (loadState == PageLoadState.Fail && adapter.data.isEmpty()) {
            binding.refreshList.loadingView.setShowErrorButton(true)
            binding.refreshList.loadingView.setLoadState(LoadingView.LoadingState.ERROR)
        }
    }

    /**
     * With isRefresh true, the previous job is cancelled and lastId is cleared, so the request
     * starts from the first page. With false, lastId is kept and the old job keeps running, but
     * its reference is overwritten.
     */
    private fun refreshData(isRefresh: Boolean = true) {
        if (isRefresh) {
            pendingJob?.cancel()
        }

        pendingJob = lifecycleScope.launch {
            // The clearing runs inside the coroutine, just before the request, not at the moment
            // refreshData is called.
            if (isRefresh) lastId = null
            viewModel.loadLikesCollections(lastId, isRefresh,false)
        }
    }

    private fun setupAdapter() {
        adapter.apply {
            configureLoadMore()
            setLoadMoreAction { onLoadMore() }
            // Only taps on these two views reach the child-click listener; a tap anywhere else on
            // the row goes to onItemClick.
            addChildClickViewIds(R.id.firstImage, R.id.avatarImage)
            setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
            setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        }
    }

    /**
     * Requests the next page with the token saved by onListLoaded; a later refresh does not cancel
     * this job.
     */
    private fun onLoadMore() {
        lifecycleScope.launch {
            viewModel.loadMore(lastId)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val msgItemDTO = adapter.getItem(position) as ApiCommentMessageItem
        val user = msgItemDTO.user
        when (view.id) {
            // 跳转详情页面
            R.id.firstImage -> {
                navigateToPostDetail(msgItemDTO)
            }
            // 点击头像，跳转到用户详情
            R.id.avatarImage -> {
                // The user id may be null, and the deactivated flag is true only when a user is
                // present and marked deactivated.
                MsgAdapterUtil.onAvatarClick(
                    requireActivity(), userViewModel, msgItemDTO.user?.userId,
                    with(MsgAdapterUtil) { msgItemDTO.isAnonymous() },
                    user?.isDeactivated == true
                )
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 跳转详情页面
        val msgItemDTO = adapter.getItem(position) as ApiCommentMessageItem
        navigateToPostDetail(msgItemDTO)
    }

    private fun setupLoadingView() {
        binding.refreshList.loadingView.apply {
            // The empty text comes from a resource, and the loading text is blank, so the loading
            // state shows no caption.
            setTopOffset(80f)
            setEmptyText(getString(R.string.common_no_content))
            setLoadingEnabled(true)
            loadingText = ""
            setShowErrorButton(true)
            // Retry acts only in the ERROR state, and it runs a full refresh that resets lastId.
            setOnTryCallBack(object : LoadingView.OnTryCallBack {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    when(loadingState){
                        LoadingView.LoadingState.ERROR ->{
                            refreshData(true)
                        }
                        else->{}
                    }
                }
            })
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }

    private fun setupRecyclerView() {
        val recyclerBinding = binding.refreshList
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        recyclerBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@LikesCollectionsFragment.adapter
            // With no item animator, items refresh in place without change animations.
            this.itemAnimator = null
            this.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        }
    }
    /**
     * 初始化RefreshLayout
     */
    private fun setupRefreshLayout() {
        val refreshLayout = binding.refreshList.refreshLayout

        refreshLayout.apply {
            setEnableRefresh(true)
            // The refresh layout's own load-more is turned off, because paging is driven by the
            // adapter's load-more module set in setupAdapter.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh { onRefresh() }
        }
    }

    private fun onRefresh(){
        refreshData(true)
    }

    /**
     * 单张图片的大图预览，作品已删除时不处理
     */
    fun showImagePreview(view: View, item: ApiCommentMessageItem) {
        // Does nothing when the post has no image URL or is marked deleted. Otherwise it previews
        // one image, opening at index 0 of a one-element list.
        val post = item.item
        if (post?.image?.imageUrl.isNullOrEmpty() || post.isPostDelete()) {
            return
        }

        val sceneInfoList = ArrayList<FileSceneInfoResponse>()
        sceneInfoList.add(FileSceneInfoResponse(post.image?.imageUrl))
        BasePopUtils.showSceneResources(
            requireActivity(),
            view as ImageView,
            0,
            sceneInfoList
        )
    }

    /**
     * Does nothing when the message has no post. Otherwise the detail page opens only if
     * checkItemStatus returns true; false or null leaves the user on the list.
     */
    fun navigateToPostDetail(itemDTO: ApiCommentMessageItem) {
        itemDTO.item?.let {
            lifecycleScope.launch {
                if (postViewModel.checkItemStatus(it.itemId.toString()) == true) {
                    val itemResponse = CorePostItemResponse(
                        itemId = it.itemId.toString(),
                        itemType = it.itemType
                    )

                    val userInfo = OtherUserInfoResponse()
                    userInfo.userId = it.userId
                    itemResponse.userInfo = userInfo
                    // commentId is chosen by message type. Post-status types use the sender's user
                    // id, and highlightable types use the comment id, which wins when a type
                    // matches both because it is set last. Any other type passes null.
                    var commentId: String? = null
                    if (MessageType.isPostStatus(itemDTO.messageType)) {
                        commentId = itemDTO.user?.userId
                    }

                    if (MessageType.isHighlightable(itemDTO.messageType)) {
                        commentId = itemDTO.comment?.commentId
                    }

                    CorePostActivityUtil.openPostItemDetails(
                        this@LikesCollectionsFragment.requireContext(),
                        itemResponse,
                        commentId,
                        itemDTO.messageType
                    )
                }
            }
        }
    }
}
