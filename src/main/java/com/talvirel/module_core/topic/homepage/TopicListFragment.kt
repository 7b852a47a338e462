/*
 * Shows the posts of one topic as a paged list in a chosen order. newInstance packs the order type
 * and topic info into the arguments. initViews reads them back before it wires the list, builds
 * the post action handler and requests the first page. Each page request sends the stored page
 * token, and every result observed from the view model overwrites that token for the next
 * load-more. Load-status callbacks and the fallback state end paging or swap in an empty or error
 * placeholder, while event-bus posts patch or reload items.
 */
package com.talvirel.module_core.topic.homepage

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import postevent.PostActionEvent
import app.event.UserFollowEvent
import app.ext.applyResultState
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.UserStatusHelper
import app.resources4.R
import commonres.ResourceIds
import com.talvirel.module_core.databinding.LayoutPostListLoadingBinding
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.data.response.CoreItemTopicReq
import com.talvirel.module_core.topic.data.viewmodel.CoreItemTopicViewModel
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.net.LoadStatus
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.loading.LoadingView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 话题下的帖子列表页面
 */
class TopicListFragment : BaseFragment<CoreItemTopicViewModel, LayoutPostListLoadingBinding>() {

    /*适配器*/
    private val adapter by lazy { CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE) }

    /*排序方式*/
    private var orderType: String? = null

    companion object{

        const val ARG_ORDER_TYPE="orderType"

        fun newInstance(
            orderType: String?,
            response: TopicInfoResponse?
        ): Fragment {
            val fragment: Fragment =
                TopicListFragment()
            val bundle = Bundle()
            // This is the key initViews reads back; a null order type is stored as is and sent
            // unchanged in every request.
            bundle.putString(ARG_ORDER_TYPE, orderType)
            bundle.putParcelable("cru_topic_info_key", response)
            fragment.arguments = bundle
            return fragment
        }

    }


    private val userViewModel by lazy { UserViewModel() }
    private var pageToken: String? = null
    private var postBusiness: CorePostItemActionHandlerImpl? = null
    private var topicInfo : TopicInfoResponse? = null


    /**
     * Arguments are read first because setupRecyclerView passes the topic title to the adapter,
     * and each request sends the topic id, title and order type.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.apply {
            orderType = getString(ARG_ORDER_TYPE)
            topicInfo =
                if (Build.VERSION.SDK_INT >= 33) getParcelable("cru_topic_info_key", TopicInfoResponse::class.java) else getParcelable("cru_topic_info_key")
        }
        observeViewModel(userViewModel)
        // The handler is built before setupRecyclerView because the click and long-click listeners
        // call into it; the fragment is passed in only as a weak reference.
        postBusiness = CorePostItemActionHandlerImpl(
            WeakReference(this),
            lifecycleScope,
            viewModel,
            this.adapter,
            userViewModel
        )

        setupRecyclerView()
        observeListData()
        // The first load is a refresh, so no earlier page token is sent.
        requestTopicList(true)
    }

    private fun setupRecyclerView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null
            loadingView.apply {
                setEmptyText("暂时还没有相关内容")
                setOnTryCallBack(object : LoadingView.LoadingStateListener{
                    override fun onTry(state: LoadingView.LoadingState) {
                        // Retry reloads only from the error state, and only when
                        // PhoneBindingRouter.canShow allows it; a tap in any other state does
                        // nothing.
                        if (PhoneBindingRouter.canShow(mActivity)&&state==LoadingView.LoadingState.ERROR){
                            requestTopicList(true)
                        }
                    }
                })
            }
        }
        adapter.setTopic(topicInfo?.topicTitle)
        adapter.configureLoadMore(isEnableLoadMore = true)
        // Load-more asks for the next page without a refresh, reusing the token saved from the
        // last result.
        adapter.setLoadMoreAction {
            requestTopicList(false)
        }
        //设置点击id
        adapter.addChildClickViewIds(
            R.Id.post_expose_view,
            R.Id.post_click_view,
            R.Id.iv_user_avatar,
            ResourceIds.id.post_content_view
        )
        //设置id点击事件
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val postItemDTO = adapter1.getItem(position) as CorePostItemResponse
            // Every listener here casts the item to CorePostItemResponse, so the adapter must hold
            // only that type.
            val id = view.id
            if (id == R.Id.post_expose_view) {
                postBusiness?.onPostExposed(view, postItemDTO, null)
            } else if (id == R.Id.post_click_view) {
                postBusiness?.onPostClicked(view, postItemDTO, null)
            } else if (id == R.Id.iv_user_avatar) {
                // Opening the author's page is wrapped in PhoneBindingRouter.runIfAvailable, so it
                // runs only when that router lets it.
                PhoneBindingRouter.runIfAvailable(mActivity) {
                    openUserProfile(postItemDTO)
                }
            } else if (id == ResourceIds.id.post_content_view) {
                // A link tap inside the post sets linkClicked, and the next content click consumes
                // the flag once and skips the details page, so a link does not also open the post.
                if (adapter.linkClicked) {
                    adapter.linkClicked = false
                } else {
                    CorePostActivityUtil.openPostItemDetails(mActivity, postItemDTO)
                }
            }
        }
        //设置item点击
        adapter.setOnItemClickListener { adapter1, _, position ->
            CorePostActivityUtil.openPostItemDetails(
                mActivity,
                adapter1.getItem(position) as CorePostItemResponse
            )
        }

        // A long-press on the whole item goes to the same handler as the child long-presses;
        // returning true marks the event as consumed.
        adapter.setOnItemLongClickListener { adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val postItemDTO = adapter1.getItem(position) as CorePostItemResponse
            postBusiness?.handlerItemOnLongAction(position, postItemDTO)
            true
        }

        adapter.addChildLongClickViewIds(R.Id.iv_user_avatar, R.Id.tv_post_text, R.Id.post_long_click_view)
        adapter.setOnItemChildLongClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.Id.tv_post_text) {
                // Only a long-press on the post text sets bindItem before the shared handler runs;
                // avatar and long-click-view presses leave it untouched.
                adapter.bindItem = true
            }
            val postItemDTO = adapter1.getItem(position) as CorePostItemResponse
            postBusiness?.handlerItemOnLongAction(position, postItemDTO)
            true
        }

        // The adapter's own item callback is also routed to the long-press handler.
        adapter.itemClickListener = (object : CorePostItemListAdapter.ItemClickListener {
            override fun onItemClick(
                view: View,
                postItemDTO: CorePostItemResponse,
                position: Int
            ) {
                postBusiness?.handlerItemOnLongAction(position, postItemDTO)
            }
        })
        // The list starts in the loading state until a result or load status replaces it.
        binding.loadingView.setLoadState(LoadingView.LoadingState.LOADING)
    }

    /**
     * The user id may be null when the post has no user info; the anonymity flag and the mapped
     * status are passed along with it.
     */
    private fun openUserProfile(postItemDTO: CorePostItemResponse) {
        UserService.openUserPage(
            mActivity,
            postItemDTO.userInfo?.userId,
            postItemDTO.isAnonymityPost(),
            UserStatusHelper.fromStatus(postItemDTO.userInfo?.status)
        )
    }

    private fun observeListData() {
        viewModel.itemsLiveData.observe(this) {resultState->
            adapter.applyResultState(resultState, view = binding.loadingView)
            // The token is saved after each result so the next load-more continues from it; a
            // refresh resets it before sending.
            pageToken = resultState.pageToken
        }
        viewModel.fallbackStateLiveData.observe(this) {result->
            if (result!=null){
                // Any non-null fallback result stops further load-more requests.
                adapter.loadMoreModule.loadMoreEnd()
            }
        }

    }

    override fun onLoadStatusChanged(loadInfo: LoadStatus) {
        super.onLoadStatusChanged(loadInfo)
        // Only the status of the topic post request is handled past this point; other requests get
        // only the base class handling.
        if (loadInfo.requestCode != "/content/v1/item/by-topic") {
            return
        }
        if (isNoDataCode(loadInfo.errorCode)) {
            // With posts already shown, a no-data or error status leaves the list as it is; the
            // placeholder replaces only an empty list.
            if (adapter.data.isEmpty()) {
                showLoadingView(
                    state = LoadingView.LoadingState.EMPTY,
                    title = "暂时还没有相关内容",
                    desc = "",
                    btn = "",
                    showLogo = true,
                    showJump = false,
                    showTry = false
                )
            }
        } else {
            if (adapter.data.isEmpty()) {
                // This uses the default ERROR state with a retry button, which the try callback
                // from setupRecyclerView answers with a refresh.
                showLoadingView(
                    title = getString2(ResourceIds.Str.load_error_title),
                    desc = "",
                    btn = getString2(ResourceIds.Str.load_error_retry),
                    showLogo = true,
                    showJump = false,
                    showTry = true
                )
            }
        }
    }



    fun showLoadingView(
        state: LoadingView.LoadingState? = LoadingView.LoadingState.ERROR,
        title: String? = null,
        desc: String? = null,
        btn: String? = null,
        showLogo: Boolean? = false,
        showJump: Boolean? = false,
        showTry: Boolean? = false
    ) {

        // Load-more is ended first so the footer stops asking for pages behind the placeholder.
        adapter.loadMoreModule.loadMoreEnd()
        binding.loadingView.apply {

            // Null or empty parts are dropped before joining: title "A" with an empty desc gives
            // "A", and both set gives "A\nB".
            setEmptyText(listOf(title, desc).filterNot { it.isNullOrEmpty() }.joinToString("\n"))
            setButtonText(btn.orEmpty())
            // Null flags count as false, and a null state becomes ERROR.
            setShowErrorButton(showTry ?: false)
            setShowEmptyImage(showLogo ?: false)
            setShowEmptyButton(showJump ?: false)
            setLoadState(state ?: LoadingView.LoadingState.ERROR)
        }
    }


    /**
     * 只更新关注这个事件传递过来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(event: UserFollowEvent) {
        // The adapter patches the follow status in place; no reload is requested.
        adapter.updateFollowStatus(event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        val eventName = event.eventName
        when (eventName) {
            "post_action_event"-> adapter.handlePostAction(event)
            "post_del_action_event" -> adapter.handlePostAction(event)
            "post_publish_action_event"-> {
                // A newly published post triggers a full refresh only in latest order; other
                // orders keep their loaded pages.
                if (CoreTopicHomePageActivity.OrderType.latest.value == orderType) {
                    requestTopicList()
                }
            }
            "post_vote_action_event"-> adapter.handlePostAction(event)
            else ->{}
        }
    }
    /**
     * 帖子列表
     */
    fun requestTopicList(refresh: Boolean=true) {
        // On refresh the saved token is reset; otherwise the token from the last result is sent,
        // so after page one the next call asks for the page that follows it.
        if (refresh) {
            pageToken = ""
        }
        val params = CoreItemTopicReq()
        params.pageToken = pageToken
        params.topicId = topicInfo?.id
        params.topicName = topicInfo?.topicTitle
        params.orderType = orderType
        viewModel.itemByTopic(params, refresh)
    }





}
