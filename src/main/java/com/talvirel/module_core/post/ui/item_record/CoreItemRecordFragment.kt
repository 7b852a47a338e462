/*
 * Shows a paginated list of post-item records for the item passed in the fragment arguments, with
 * an empty or error placeholder, follow buttons and avatar links on each row. initViews configures
 * the list, reads the argument, registers observers and then requests the first page, so results
 * arriving from the view model land in an already-wired adapter. Paging state lives in pageToken
 * and loadType, which loadData writes before each request and the page observer reads when the
 * response arrives. After a page arrives for a valid post, a one-shot coroutine flips a toggle on
 * the view model and later clears the adapter's row highlight. EventBus handlers keep follow state
 * and the record list in step with actions taken elsewhere.
 */
package com.talvirel.module_core.post.ui.item_record

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_core.databinding.CoreFragmentPostCommentLikeCollectBinding
import com.talvirel.module_core.post.adapter.CorePostItemRecordListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.library_basics.ext.getScreenWidth
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import app.ext.RefreshState
import app.ext.applyPageStateConcise
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import postevent.PostActionEvent
import app.event.UserFollowEvent
import app.resources4.R
import app.resources4.R as ThemeR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoreItemRecordFragment : BaseFragment<BaseViewModel, CoreFragmentPostCommentLikeCollectBinding>() {

    /**
     * Filled from the arguments in loadArguments; its itemId selects which records loadData
     * requests.
     */
    var itemResponse: CorePostItemResponse? = null

    /**刷新分页标识**/
    private var pageToken: String? = null

    /**
     * Guards startRouterTask so the toggle and highlight timer run at most once while this stays
     * true.
     */
    var routerTaskStarted = false
    /**
     * Remembered between request and response so the observer knows whether to replace the list or
     * append to it.
     */
    private var loadType: RefreshState = RefreshState.Refresh

    /**
     * Scoped to the activity, so these view models are shared with every other fragment of the
     * same activity that asks for them this way.
     */
    private val postViewModel: CorePostViewModel by viewModels(ownerProducer = { requireActivity() })
    private val userViewModel: UserViewModel by viewModels(ownerProducer = { requireActivity() })
    val adapter: CorePostItemRecordListAdapter by lazy { CorePostItemRecordListAdapter() }
    val itemActionHelper by lazy { PostItemRecordEventHandler(adapter, postViewModel) }
    val loadHelper: UserFollowActionHandler by lazy { UserFollowActionHandler(userViewModel, adapter) }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        loadArguments()
        observeViewModels()
        loadData()
    }

    private fun loadArguments() {
        // With no arguments itemResponse stays null and loadData sends a null item id.
        arguments?.let { bundle ->
            // 根据 SDK 版本选择对应的 API
            itemResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed overload; older versions only offer the untyped,
                // deprecated one.
                bundle.getParcelable(ARG_POST_ITEM, CorePostItemResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(ARG_POST_ITEM)
            }
        }
    }

    private fun observeViewModels() {
        // The stored loadType decides whether the page replaces or extends the rows; the returned
        // token is kept for the next load-more request.
        postViewModel.postPageLiveData.observe(viewLifecycleOwner) { page ->
            adapter.applyPageStateConcise(page!!, loadType, view = binding.loadingView)
            pageToken = page.pageToken
            if (postViewModel.isPostValid()) {
                startRouterTask()
            }
        }
        // Errors only change the placeholder when no rows are shown, so a failed load-more leaves
        // existing rows visible.
        postViewModel.loadErrorLiveData.observe(viewLifecycleOwner) {
            if (adapter.data.isEmpty()) {
                updateEmptyState()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@CoreItemRecordFragment.adapter
            val decoration = BaseCustomItemDecoration.Builder().build()
            addItemDecoration(decoration)
        }

        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT) // 注意是 FrameLayout，如果是其他ViewGroup要用对应的！
        // The placeholder is a third of the screen width tall, for example 360 px on a 1080 px
        // wide screen.
        params.height = getScreenWidth() / 3
        binding.loadingView.layoutParams = params


        configEmptyView()


        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)

        // Highlight keys come from the shared view model rather than the arguments, so this works
        // before loadArguments has run.
        if (postViewModel.isPostValid()) {
            adapter.setHighlight(postViewModel.pageKey, postViewModel.pageSource)
        }


        adapter.configureLoadMore()
        // Load-more passes false, which keeps the current pageToken instead of restarting from the
        // first page.
        adapter.setLoadMoreAction { loadData(false) }

        adapter.apply {
            addChildClickViewIds(R.id.bt_follow, R.id.iv_avatar)

            /** 帖子主界面点击关注和用户等操作 */
            setOnItemChildClickListener { adapter, view, i ->
                val postItemDTO = adapter.getItem(i) as CorePostItemResponse
                when (view.id) {
                    R.id.bt_follow -> {
                        // Following requires the STANDARD permission level; the row position is
                        // passed along as viewType.
                        withUserStatusPermission(PermissionLevel.STANDARD) {
                            loadHelper.handleFollow(
                                lifecycleScope = lifecycleScope,
                                itemInfoDTO = postItemDTO,
                                viewType = i
                            )
                        }
                    }

                    R.id.iv_avatar -> {
                        withUserStatusPermission {
                            val userInfoDTO = postItemDTO.userInfo
                            // The user id may be null when the row carries no user info.
                            UserService.openUserPage(
                                activity = mActivity,
                                personId = userInfoDTO?.userId,
                            )
                        }
                    }
                }
            }



            /** 帖子主界面整个item点击事件 */
            setOnItemClickListener { adapter, view, i ->
                withUserStatusPermission {
                    val postItemDTO = adapter.getItem(i) as CorePostItemResponse
                    CorePostActivityUtil.openPostItemDetails(mActivity, postItemDTO)
                }
            }
        }
    }

    /** 延迟后更新开关状态，等待指定时长后清除高亮 */
    @SuppressLint("NotifyDataSetChanged")
    fun startRouterTask() {
        if (routerTaskStarted) return
        routerTaskStarted = true
        // Runs on lifecycleScope, so it is cancelled if the fragment is destroyed before the
        // delays finish. Waits 100 ms before setting the toggle, then waits timeoutMillis before
        // removing the highlight.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            postViewModel.toggleLiveData.value = true
            delay(postViewModel.timeoutMillis)
            adapter.clearHighlight()
        }
    }

    fun configEmptyView() {
        val emptyTip = "暂无赞和收藏，分享笔记"
        val emptySpannable = SpannableString(emptyTip)
        val highlightColor = ThemeR.color.text_highlight
        val clickKeyword = "分享笔记"
        // The span covers only the keyword's characters: here the tip has 11 characters and the
        // keyword starts at index 7, so the span is 7 to 11.
        val startIndex = emptyTip.indexOf(clickKeyword)
        emptySpannable.setSpan(object : ClickableSpan() {
            @SuppressLint("ResourceType")
            override fun updateDrawState(ds: TextPaint) {
                // Colours the keyword with the theme highlight colour and drops the default link
                // underline.
                ds.color = mActivity.getColor(highlightColor)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The guide is shown only when PhoneBindingRouter lets the action run.
                PhoneBindingRouter.runIfAvailable(mActivity) {
                    postViewModel.showGuide()
                }
            }
        }, startIndex, startIndex + clickKeyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.loadingView.configEmpty { emptyTextSpanner1 = emptySpannable }
        binding.loadingView.emptyTip1View.apply {
            // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
            // highlight avoids a coloured block when the keyword is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(Color.TRANSPARENT)
        }
        binding.loadingView.errorText = "加载失败请重试"

        //初始为空
        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
        binding.loadingView.onTryCallBack = (object : ConciseLoadingView.OnTryCallBack {
            override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                // Only the error state retries, reloading from the first page; taps in other
                // states do nothing.
                when (loadingState) {
                    ConciseLoadingView.LoadingState.ERROR -> {
                        loadData()
                    }

                    else -> {

                    }
                }

            }
        })
    }

    fun loadData(isRefresh: Boolean = true) {
        // A refresh clears the token so the request starts from the first page.
        if (isRefresh) {
            loadType = RefreshState.Refresh
            pageToken = null
        } else {
            loadType = RefreshState.LoadMore
        }
        postViewModel.loadItemRecordData(itemResponse?.itemId, postViewModel.pageKey, pageToken,loadType)
    }

    /** 更新 EmptyView 状态 */
    fun updateEmptyState() {
        // With no rows and a network connection the list shows the empty tip, without a connection
        // the retry-able error; once rows exist the placeholder is finished.
        if (adapter.data.isEmpty()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            } else {
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
            }
        } else {
            binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        adapter.onUserFollowChanged(userFollowEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostItemRecordMessageEvent(event: PostActionEvent) {
        // The handler may change or remove rows for this item, so the placeholder is re-evaluated
        // right after.
        itemActionHelper.dispatch(event, itemResponse)
        updateEmptyState()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val ARG_POST_ITEM = "postItemDTOKey"

        /**
         * Storing the item in the arguments bundle lets the system restore it when it recreates
         * the fragment; loadArguments reads it back with the same key.
         */
        fun newInstance(postItemDTO: CorePostItemResponse?): CoreItemRecordFragment {
            return CoreItemRecordFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POST_ITEM, postItemDTO)
                }
            }
        }
    }
}
