/*
 * Shows one post's detail screen. It is launched with a parcelled post and optional routing
 * values. initData copies the intent extras into the view models and looks up the title-bar and
 * user-bar views. It then builds the pager, swipe and comment controllers over the bound layout,
 * attaches the LiveData observers and requests the post by its item id. Every new post value is
 * pushed to all views and controllers through refreshViews. Back presses, title-bar clicks and
 * EventBus follow and like events go to the swipe controller, the pager controller's swipe
 * listener or the user bar and action views.
 */
package com.talvirel.module_core.post.ui.details

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.databinding.CoreActivityTtPostDetailBinding
import com.talvirel.module_core.post.component.CorePostDetailHeaderComponent
import com.talvirel.module_core.post.controllers.CorePostBackSlideController
import com.talvirel.module_core.post.controllers.CorePostCommentController
import com.talvirel.module_core.post.controllers.CorePostDetailUserController
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConsumableCallback
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import app.util.DensityUtils
import status.PostStatus
import postevent.PostActionEvent
import app.event.UserFollowEvent
import app.resources4.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * As a ConsumableCallback it reports itself handled only while the side swipe layout is open, and
 * onDismiss closes that layout.
 */
class CorePostDetailsActivity : BaseActivity<CorePostViewModel, CoreActivityTtPostDetailBinding>(),
    ConsumableCallback, View.OnClickListener {

    /**
     * Both controllers stay null until initControllers runs, so the safe calls in refreshViews and
     * onBackPressed do nothing before then.
     */
    private var bottomController: CorePostCommentController? = null
    private var swipeController: CorePostBackSlideController? = null

    /**
     * All four view models are scoped to this activity, so controllers given these references
     * share the same instances as the screen.
     */
    val userViewModel: UserViewModel by viewModels()
    val commonViewModel: CoreCommonViewModel by viewModels()
    val coreUserViewModel: CoreUserViewModel by viewModels()
    val shareViewModel by viewModels<ShareViewModel>()

    /**
     * Starts as the post parcelled into the intent, is replaced by each postLiveData value, and
     * has its follow status changed in place by follow events.
     */
    private var postItem: CorePostItemResponse? = null
    private lateinit var tvFollow: AppCompatTextView
    private lateinit var shareWeChatView: AppCompatImageView
    private lateinit var imgShareView: AppCompatImageView
    private lateinit var imgBackView: AppCompatImageView
    private lateinit var imgAvatarView: AppCompatImageView

    private var headerComponent: CorePostDetailHeaderComponent? = null
    private var pagerController: CorePostDetailUserController? = null

    private var routeCommentId: String? = null
    private var messageType: String? = null
    private var adSource: String? = null

    companion object {
        const val POST_ITEM_DTO_KEY = "postItemDTOKey"
        const val ROUTE_COMMENT_ID_KEY = "routeCommentIdKey"
        const val MESSAGE_TYPE_KEY = "messageTypeKey"

        /**
         * Returns null when the context is not a FragmentActivity, for example an application
         * context.
         */
        fun asFragmentActivity(context: Context): FragmentActivity? {
            return context as? FragmentActivity
        }

        /**
         * 启动动态详情
         */
        fun startDetailActivity(
            content: Context,
            postItemDTO: CorePostItemResponse,
            routeCommentId: String? = null,
            messageType: String? = null,
            adSource: String? = null
        ) {
            // The ad source is stored under a literal key rather than a companion constant, so
            // readIntentExtras must read the same literal.
            val intent = Intent(content, CorePostDetailsActivity::class.java).apply {
                putExtra(POST_ITEM_DTO_KEY, postItemDTO)
                putExtra(ROUTE_COMMENT_ID_KEY, routeCommentId)
                putExtra(MESSAGE_TYPE_KEY, messageType)
                putExtra("ad_source_key", adSource)
            }
            content.startActivity(intent)
        }
    }

    /**
     * The order matters: the controllers read intent values, bindViews must set the lateinit views
     * before the listeners are attached, and observers are added before the request is sent so its
     * result is not missed.
     */
    override fun initData(bundle: Bundle?) {
        setStatusView(binding.detailTitle, false)
        initImmersionBarOnly()
        // 注册 ViewModel
        registerViewModels()
        // 读取 Intent 数据
        readIntentExtras()
        // 绑定视图与控制器
        bindViews()
        initControllers()
        bindClickListeners()
        // 加载数据
        observeViewModels()

        loadPostDetail()
    }

    private fun initControllers() {
        // 初始化控制器
        val userViewModel = userViewModel
        val coreUserViewModel = coreUserViewModel
        val viewModel = viewModel
        val commonViewModel = commonViewModel
        val shareViewModel = shareViewModel

        pagerController = CorePostDetailUserController(
            this, this, postItem, userViewModel, viewModel,
            commonViewModel, shareViewModel, activityLauncher, binding.tabIndicator, binding.viewPager
        )

        // The swipe controller receives the pager's wrapped listener, so swipe state changes also
        // reach the pager controller.
        swipeController = CorePostBackSlideController(
            cruActivity = this,
            sideSwipeLayout = binding.swipeLayout,
            postDetailViewModel = viewModel,
            sideStateListener = pagerController?.wrapSwipeListener() // ✅ 将 Pager 内部监听交给 SwipeController
        )

        bottomController = CorePostCommentController(
            this, this, postItem, coreUserViewModel, viewModel, commonViewModel,
            binding.header.getCorePostDetailActionComponent(), binding.bottomComment
        )

        // ✅ 绑定 ViewModel 与生命周期 所有的详情组件统一管理
        headerComponent?.bindViewModel(viewModel, commonViewModel, this)
        headerComponent?.getPostHeaderImgComponent()

        // Keeps the follow label in the user bar in step with the follow status that the pager
        // controller reports.
        pagerController?.itemCallback = (object : CorePostDetailUserController.ItemIdCallback {
            override fun onItemIdChanged(followStatus: String) {
                binding.userInfo.updateFollowStatus(followStatus)
            }
        })

        // Fills all views from the intent's post right away, before the network result arrives.
        refreshViews()
    }

    private fun bindClickListeners() {
        tvFollow.setOnClickListener(this)
        imgShareView.setOnClickListener(this)
        shareWeChatView.setOnClickListener(this)
        imgBackView.setOnClickListener(this)
        imgAvatarView.setOnClickListener(this)
    }

    private fun observeViewModels() {
        // Each response replaces the local post and the view model's current post. It also resets
        // the visibility settings in publishConfig from the response, so any earlier in-memory
        // edits there are overwritten.
        viewModel.postLiveData.observe(this) { response ->
            this.postItem = response
            viewModel.currentPost = postItem

            viewModel.publishConfig.visibleConfig = postItem?.visibleConfig.toString()
            viewModel.publishConfig.permissionUserIds = postItem?.visibleUserInfos

            refreshViews()

            // A detail-show event is sent for every emitted post, including repeated emissions.
            // The source field is added only when an ad source was passed in.
            AnalyticsServiceProxy.track("post_detail_show", JSONObject().apply {
                put("post_content_nlp", postItem?.label)
                put("post_content_tag", postItem?.categoryNames)
                put("post_type", postItem?.tracePostTypeDes())

                put("is_video", postItem?.isHasVideo())
                put("wish_type", postItem?.traceWillTitleDes())

                if (!adSource.isNullOrEmpty()) {
                    put("source", adSource)
                }
            })
        }

        // Only the three not-found, not-visible and violation states show the error view, which
        // receives the current post and may be null; all other states are ignored.
        viewModel.stateLiveData.observe(this) { postStatus ->
            when (postStatus) {
                PostStatus.POST_404, PostStatus.POST_NOT_VISIBLE, PostStatus.POST_VIOLATIONS -> {
                    binding.errorView.show(postItem)
                }


                else -> {}
            }
        }

        // Every emission, whatever its value, scrolls the app bar toward collapsed.
        viewModel.toggleLiveData.observe(this) {
            //滚到顶部
            scheduleAppBarCollapse()
        }
    }

    private fun bindViews() {
        // These views are looked up inside the title and user-bar includes by id, so those layouts
        // must contain the ids or the lateinit fields end up holding null.
        imgShareView = binding.detailTitle.findViewById(R.id.img_right_up)
        imgBackView = binding.detailTitle.findViewById(R.id.img_back_up)
        shareWeChatView = binding.detailTitle.findViewById(R.id.img_share_friend)

        tvFollow = binding.userInfo.findViewById(R.id.tv_follow_state)
        imgAvatarView = binding.userInfo.findViewById(R.id.iv_avatar)

        headerComponent = binding.header
    }

    /**
     * 读取 Intent 数据
     */
    private fun readIntentExtras() {
        // If the extra is missing, postItem stays null and loadPostDetail sends no request.
        postItem = intent.getParcelableExtra(POST_ITEM_DTO_KEY)
        routeCommentId = intent.getStringExtra(ROUTE_COMMENT_ID_KEY)
        messageType = intent.getStringExtra(MESSAGE_TYPE_KEY)
        //神策统计
        adSource = intent.getStringExtra("ad_source_key")
        //存入 commonViewModel
        commonViewModel.highlightCommentId = routeCommentId
        commonViewModel.itemId = messageType
        viewModel.pageKey = routeCommentId
        viewModel.pageSource = messageType
        viewModel.pageTag = adSource

        viewModel.currentPost = postItem
    }

    /** 注册 ViewModel */
    private fun registerViewModels() {
        observeViewModel(userViewModel)
        observeViewModel(commonViewModel)
        observeViewModel(shareViewModel)
    }

    /**
     * The launcher is created as a property initializer, so it is registered during construction,
     * before the activity starts, as the result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 20000) {
                val data: ArrayList<OtherUserInfoResponse>? = result.data?.let {
                    // From API 33 the typed overload is used; older releases fall back to the
                    // untyped call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableArrayListExtra(
                            "resultDataKey",
                            OtherUserInfoResponse::class.java
                        )
                    } else {
                        it.getParcelableArrayListExtra("resultDataKey")
                    }
                }
                // With no result intent the list is null, which clears the permitted users. The
                // new config is then published so observers can update.
                viewModel.publishConfig.permissionUserIds = data
                viewModel.publishConfig.visibleConfig = viewModel.pageNumber.toString()
                viewModel.publishConfigLiveData.setValue(viewModel.publishConfig)
            }
        }

    private fun loadPostDetail() {
        postItem?.let {
            // Starts the network load; its result arrives through postLiveData.
            viewModel.requestItem(it.itemId)  // 获取 item 数据
        }
    }

    fun closeSideSwipe() {
        if (isSideSwipeOpen()) binding.swipeLayout.animateClose()
    }


    @SuppressLint("Recycle")
    fun scheduleAppBarCollapse() {
        // Posting defers the work until after layout, when totalScrollRange is known. A range of 0
        // means nothing can collapse, so nothing happens.
        binding.appBar.post {
            val appBarLayout = binding.appBar
            val maxScroll = appBarLayout.totalScrollRange
            if (maxScroll > 0) {
                // 目标偏移，留出工具栏高度
                val targetOffset = -maxScroll + DensityUtils.dpToPx(this, 40f)
                val layoutParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
                // If the app bar is not in a CoordinatorLayout or has no AppBarLayout.Behavior,
                // the cast yields null and the scroll is skipped.
                val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
                if (behavior != null) {
                    val currentOffset = behavior.topAndBottomOffset
                    if (currentOffset != targetOffset) {
                        // 使用属性动画平滑过渡
                        ValueAnimator.ofInt(currentOffset, targetOffset).apply {
                            // The offset is animated from its current value to the target over 300
                            // ms, setting the behavior's offset on each frame.
                            duration = 300
                            interpolator = AccelerateDecelerateInterpolator()
                            addUpdateListener { animator ->
                                val value = animator.animatedValue as Int
                                behavior.topAndBottomOffset = value
                            }
                            start()
                        }
                    }
                }
            }

        }
    }

    /**
     * Reports the action as consumed only while the side swipe layout is open.
     */
    override fun isHandled(): Boolean =
        if (isSideSwipeOpen()) true else false

    fun isSideSwipeOpen(): Boolean = binding.swipeLayout.isOpened

    override fun isAutoLoadEnabled(): Boolean = true


    /**
     * Pushes the current post to the title bar, user bar, header, pager and comment bar; the
     * controllers are skipped until they exist.
     */
    fun refreshViews() {
        binding.detailTitle.setPostItem(postItem)
        binding.userInfo.setPost(this.postItem)
        headerComponent?.bindPostItem(postItem)
        pagerController?.setPostItem(postItem)
        bottomController?.setPostItem(postItem)
    }

    override fun onDismiss() {
        closeSideSwipe()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // ✅ 优先交给 SwipeController 处理
        val handled = swipeController?.handleBack() ?: false
        if (!handled) super.onBackPressed()
    }


    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Back and both share buttons go to the pager controller's swipe listener, and the avatar
        // and follow views go to the pager controller itself.
        if (v.id == R.id.img_back_up) {
            pagerController?.getSwipeListener()?.handleBackPressed()
        } else if (v.id == R.id.iv_avatar) {
            pagerController?.onLookUserInfoPage()
        } else if (v.id == R.id.tv_follow_state) {
            pagerController?.checkUserFollowPrecondition(postItem?.userInfo)
        } else if (v.id == R.id.img_right_up) {
            pagerController?.getSwipeListener()?.onHandleShare(imgShareView)
        } else if (v.id == R.id.img_share_friend) {
            pagerController?.getSwipeListener()?.onHandeWeChatFriendsShare()
        }
        // The click is tracked for every view, including ids none of the branches match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // 根据返回的标志位，更新界面关注标志
        if (userFollowEvent.cruUserId == this.postItem?.userInfo?.userId) {
            postItem?.actionStatus?.followStatus = userFollowEvent.followStatus
            binding.userInfo.updateFollowStatus(userFollowEvent.followStatus)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(postActionEvent: PostActionEvent) {
        when (postActionEvent.eventName) {
            "post_action_event" -> {
                // Events for other posts are ignored.
                if (postItem?.itemId == postActionEvent.itemId) {
                    when (postActionEvent.actionTag) {
                        "post_like_action" -> {
                            // The counts and status are re-read from this screen's own post rather
                            // than from the event.
                            binding.header.getCorePostDetailActionComponent()
                                .bindActionData(postItem?.itemCountDTO, postItem?.actionStatus)
                            binding.bottomComment.bindActionData(postItem?.itemCountDTO, postItem?.actionStatus)
                        }
                    }
                }
            }
        }
    }

}
