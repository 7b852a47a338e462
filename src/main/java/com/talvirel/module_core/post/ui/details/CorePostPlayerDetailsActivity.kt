/*
 * Shows one post with a video player, a sliding comment panel and a side-swipe panel, starting
 * from a post passed in the launching Intent and then refreshing it through the view model.
 * initData sets everything up in a fixed order: Intent extras fill postItem and the view-model
 * keys, views are looked up, controllers are built around them, click and panel callbacks are
 * attached, observers are registered, and only then is the detail request sent. Every post that
 * arrives replaces postItem and is pushed by bindPostData to the title, detail view, controllers
 * and player. Playback pauses on side-panel drag and on pause, and resumes on close and on resume.
 */
package com.talvirel.module_core.post.ui.details

import status.PostStatus
import com.talvirel.module_core.post.event.PostClickType
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.event.UserFollowEvent
import app.resources4.R
import app.view.ext.hasText
import com.talvirel.module_core.databinding.CorePostPlayerVideoDetailBinding
import com.talvirel.module_core.post.controllers.CorePostBackSlideController
import com.talvirel.module_core.post.controllers.CorePostCommentController
import com.talvirel.module_core.post.controllers.CorePostDetailUserController
import com.talvirel.module_core.post.component.CorePostVideoCommonPanelComponent
import com.talvirel.module_core.post.component.CorePostVideoDetailPlayerComponent
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConsumableCallback
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.widget.side.SideSwipeLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Also acts as a ConsumableCallback: isHandled is true only while the side panel is open, and
 * onDismiss closes it with an animation.
 */
class CorePostPlayerDetailsActivity : BaseActivity<CorePostViewModel, CorePostPlayerVideoDetailBinding>(), View.OnClickListener, ConsumableCallback {

    private var sideSwipeController: CorePostBackSlideController? = null
    var actionController: CorePostDetailUserController? = null
    private var videoDetailController: CorePostCommentController? = null

    /**
     * Set true on the first drag start and never reset here, so a close before any drag does
     * nothing, while every close after one resumes playback.
     */
    private var sideOpened: Boolean = false
    /**
     * Bottom exclusion handed to sideSwipeController while the comment panel is collapsed; onSlide
     * drops it to 0 once the panel moves up.
     */
    private val panelOffset: Float = 200f
    /**
     * Ensures play is called at most once per activity instance, even though bindPostData runs on
     * every post emission.
     */
    private var videoUrlLoaded: Boolean = false

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires; it is passed to actionController and its results go to
     * onPickResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPickResult(it)
    }

    /**
     * Starts as the Intent extra and is replaced on each postLiveData emission; if the extra is
     * missing it stays null and loadPostDetail sends no request.
     */
    private var postItem: CorePostItemResponse? = null
    var routeCommentId: String? = null
    var messageType: String? = null
    private var adSource: String? = null

    private lateinit var imgBackView: AppCompatImageView
    private var titleTextView: AppCompatTextView? = null
    private lateinit var imgShareView: AppCompatImageView
    private var imgMoreView: AppCompatImageView? = null
    private lateinit var shareWeChatView: AppCompatImageView
    private var commonPanel: CorePostVideoCommonPanelComponent? = null
    private var playerComponent: CorePostVideoDetailPlayerComponent? = null

    private val userViewModel by viewModels<UserViewModel>()
    private val coreCommonViewModel by viewModels<CoreCommonViewModel>()
    private val coreUserViewModel by viewModels<CoreUserViewModel>()
    private val shareViewModel by viewModels<ShareViewModel>()

    /**
     * Order matters: readIntentExtras must run before initControllers, because the controllers
     * receive postItem when built, and findViews must run before it because commonPanel supplies
     * the indicator and pager.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleComponent, false)
        initImmersionBarOnly()
        registerViewModels()
        readIntentExtras()
        findViews()
        initControllers()
        initClickListeners()
        observeViewModels()
        loadPostDetail()
    }

    private fun loadPostDetail() {
        postItem?.let { viewModel.requestItem(it.itemId) }
    }

    private fun initControllers() {
        // Swiping is enabled only if a user is present when the screen is created; it is not
        // re-checked here.
        binding.swipeLayout.swipeEnabled = UserManager.hasUser()
        actionController = CorePostDetailUserController(
            this,
            this,
            postItem,
            userViewModel,
            viewModel,
            coreCommonViewModel,
            shareViewModel,
            resultLauncher,
            commonPanel?.magicIndicator,
            commonPanel?.viewPager
        )
        // The listener is wrapped by actionController before the slide controller gets it, so
        // actionController must be built first.
        sideSwipeController = CorePostBackSlideController(
            cruActivity = this,
            sideSwipeLayout = binding.swipeLayout,
            postDetailViewModel = viewModel,
            sideStateListener = actionController?.wrapSwipeListener(object : SideSwipeLayout.SideStateListener {
                override fun onOpened() {
                    Log.d("PlayerDetailActivity", "sideOpen: ")
                }

                override fun onDragStarted() {
                    sideOpened = true
                    Log.d("PlayerDetailActivity", "sidePrepareOpen: ")
                    // Pauses through binding.playerComponent, which findViews also stores in
                    // playerComponent, so it is the same view.
                    binding.playerComponent.pausePlayback()
                }

                override fun onClosed() {
                    Log.d("PlayerDetailActivity", "sideClose: ")
                    if (!sideOpened) {
                        return
                    }
                    // Resume runs in a coroutine tied to the activity lifecycle, so it is dropped
                    // if the activity is destroyed first.
                    lifecycleScope.launch {
                        playerComponent?.resumePlayback()
                    }
                }
            })
        )
        // Starts with the collapsed-panel exclusion; onSlide switches it as the panel moves.
        sideSwipeController?.setBottomExclusion(panelOffset)
        videoDetailController = CorePostCommentController(
            this,
            this,
            postItem,
            coreUserViewModel,
            viewModel,
            coreCommonViewModel,
            binding.videoDetail
        )
        // Routes follow-status changes reported by the controller to the detail view and player
        // badge.
        actionController?.itemCallback = (object : CorePostDetailUserController.ItemIdCallback {
            override fun onItemIdChanged(followStatus: String) {
                refreshFollowState(followStatus)
            }
        })
        // Binds the post from the Intent right away, so the screen fills in before the detail
        // response arrives.
        bindPostData()
    }

    private fun initClickListeners() {
        imgShareView.setOnClickListener(this)
        imgBackView.setOnClickListener(this)
        shareWeChatView.setOnClickListener(this)
        commonPanel?.postVideoPanelAction = (object : CorePostVideoCommonPanelComponent.PostVideoPanelAction {
            // Example: slideOffset 0.3 gives exclusion 0 and title background alpha 0; slideOffset
            // 0 or a negative value gives exclusion 200 and alpha 1.
            override fun onSlide(slideOffset: Float, slideState: Int) {
                if (slideOffset > 0) {
                    sideSwipeController?.setBottomExclusion(0f)
                } else {
                    sideSwipeController?.setBottomExclusion(panelOffset)
                }
                binding.titleComponent.setTitleLayoutBackGroundAlpha(
                    if (slideOffset > 0) {
                        0f
                    } else {
                        1f
                    }
                )
                playerComponent?.onPanelSlide(slideOffset, slideState)
            }

            override fun onHidden() {
                videoDetailController?.handlerQuickReply()
            }
        })
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    private fun observeViewModels() {
        // Each emission rebinds the UI and sends one post_detail_show event, so repeated emissions
        // are tracked again; a null visibleConfig becomes the string "null" through toString.
        viewModel.postLiveData.observe(this) {
            postItem = it
            viewModel.currentPost = postItem
            viewModel.publishConfig.visibleConfig = postItem?.visibleConfig.toString()
            viewModel.publishConfig.permissionUserIds = postItem?.visibleUserInfos
            bindPostData()
            val trackParams = JSONObject()
            trackParams.put("post_content_nlp", postItem?.label)
            trackParams.put("post_content_tag", postItem?.categoryNames)
            trackParams.put("post_type", postItem?.tracePostTypeDes())
            trackParams.put("is_video", postItem?.isHasVideo())
            trackParams.put("wish_type", postItem?.traceWillTitleDes())
            // The source key is added only when the launcher passed an ad source with text.
            if (adSource.hasText()) {
                trackParams.put("source", adSource)
            }
            AnalyticsServiceProxy.track("post_detail_show", trackParams)
        }
        viewModel.stateLiveData.observe(this) {
            // The three unavailable states show the error view with the current postItem; any
            // other state leaves the screen as it is.
            when (it) {
                PostStatus.POST_NOT_VISIBLE,
                PostStatus.POST_404,
                PostStatus.POST_VIOLATIONS-> binding.errorComponent.show(postItem)
                else-> {

                }
            }
        }
        // Both toggle and data emissions reveal the comment panel; the toggle path posts the call
        // through a lifecycle coroutine.
        viewModel.toggleLiveData.observe(this) {
            lifecycleScope.launch {
                commonPanel?.show()
            }
        }
        viewModel.dataLiveData.observe(this) {
            commonPanel?.show()
        }
        viewModel.clickLiveData.observe(this) {
            // Events that fail isClickEventValid are dropped before dispatch.
            if (!it.isClickEventValid()) {
                return@observe
            }
            when (it.eventType) {
                PostClickType.ON_LOOK_USER_DETAIL -> actionController?.onLookUserInfoPage()
                PostClickType.ON_USER_FOLLOW -> actionController?.checkUserFollowPrecondition(postItem?.userInfo)
                PostClickType.ON_LOOK_CIRCLE_DETAIL -> {
                    CircleRouter.startCircleActivity(this, postItem?.communityInfo?.circleId, null)
                }
                else -> {

                }
            }
        }
    }

    // 20000 is returned together with the selected users under "resultDataKey"
    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode == 20000) {
            val data = result.data
            val userList = if (data != null) {
                // API 33 added the typed overload; older versions use the generic form, so both
                // read the same "resultDataKey" list.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableArrayListExtra("resultDataKey", OtherUserInfoResponse::class.java)
                } else {
                    data.getParcelableArrayListExtra<OtherUserInfoResponse>("resultDataKey")
                }
            } else {
                null
            }
            // A missing Intent or list clears permissionUserIds; the same publishConfig object is
            // then set on publishConfigLiveData, which notifies its observers, and that call is
            // allowed because activity-result callbacks arrive on the main thread.
            viewModel.publishConfig.permissionUserIds = userList
            viewModel.publishConfig.visibleConfig = viewModel.pageNumber.toString()
            viewModel.publishConfigLiveData.value = viewModel.publishConfig
        }
    }

    /**
     * Hands these view models to the base activity's observeViewModel; viewModel itself is not
     * passed here.
     */
    private fun registerViewModels() {
        observeViewModel(userViewModel)
        observeViewModel(coreCommonViewModel)
        observeViewModel(shareViewModel)
    }

    override fun isHandled(): Boolean {
        if (isSideSwipeOpen()) {
            return true
        }
        return false
    }

    override fun onDismiss() {
        closeSideSwipe()
    }

    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    private fun findViews() {
        val titleView = binding.titleComponent
        imgShareView = titleView.findViewById(R.id.img_right_up)
        imgBackView = titleView.findViewById(R.id.img_back_up)
        shareWeChatView = titleView.findViewById(R.id.img_share_friend)

        commonPanel = binding.commonPanel
        // The detail view and the player share this activity's view model, and the detail view's
        // progress control is attached to the player.
        binding.videoDetail.bindViewModel(viewModel, this)
        playerComponent = binding.playerComponent
        playerComponent?.bindViewModel(viewModel, this)
        playerComponent?.addControlView(binding.videoDetail.getProgressControlView())
    }

    private fun isSideSwipeOpen(): Boolean {
        return binding.swipeLayout.isOpened
    }

    private fun closeSideSwipe() {
        if (isSideSwipeOpen()) {
            binding.swipeLayout.animateClose()
        }
    }

    /**
     * Keeps the detail view's follow state and the player overlay badge in step from one status
     * value.
     */
    private fun refreshFollowState(followStatus: String) {
        binding.videoDetail.bindFollowState(followStatus)
        binding.playerComponent.postControlView?.updateUserBadge(followStatus)
    }

    /**
     * Reads the extras under the keys that start writes; messageType goes to both
     * coreCommonViewModel.itemId and viewModel.pageSource, and routeCommentId to the highlight and
     * page keys.
     */
    private fun readIntentExtras() {
        postItem = intent.getParcelableExtra(EXTRA_POST_ITEM_DTO)
        routeCommentId = intent.getStringExtra(EXTRA_ROUTE_COMMENT_ID)
        messageType = intent.getStringExtra(EXTRA_MESSAGE_TYPE)
        adSource = intent.getStringExtra("ad_source_key")
        coreCommonViewModel.highlightCommentId = routeCommentId
        coreCommonViewModel.itemId = messageType
        val request = viewModel
        request.pageKey = routeCommentId
        request.pageSource = messageType
        request.currentPost = postItem
    }

    /**
     * Runs once from initControllers and again for each loaded post, so every step here must
     * tolerate being repeated.
     */
    private fun bindPostData() {
        binding.titleComponent.setPostItem(postItem)
        binding.videoDetail.bindPost(postItem)
        actionController?.setPostItem(postItem)
        videoDetailController?.setPostItem(postItem)
        binding.videoDetail.bindPost(postItem)
        binding.playerComponent.bindPostItem(postItem)
        // Example: the first call with a post that has a video URL sets the video info and plays,
        // then sets videoUrlLoaded; a later call while playing skips the block, and one while
        // paused sets the info again without replaying.
        if (postItem?.postVideoUrlData.hasText() && !binding.playerComponent.isPlaying()) {
            playerComponent?.setVideoInfo(postItem?.videoInfoData!!)
            if (!videoUrlLoaded) {
                playerComponent?.play(postItem?.postVideoUrlData!!)
                videoUrlLoaded = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is handled in order: leave full screen, then let the side controller consume it,
        // then fall back to the default finish.
        if (playerComponent?.isFullScreen() == true) {
            playerComponent?.exitFullScreenIfNeeded()
            return
        }
        if (sideSwipeController?.handleBack() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Dispatches by view id; back and both share actions go through the swipe listener held by
     * actionController.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.img_back_up) {
            actionController?.getSwipeListener()?.handleBackPressed()
        } else if (v.id == R.id.follow_view) {
            actionController?.checkUserFollowPrecondition(postItem?.userInfo)
        } else if (v.id == R.id.img_right_up) {
            actionController?.getSwipeListener()?.onHandleShare(imgShareView)
        } else if (v.id == R.id.user_info_view) {
            actionController?.onLookUserInfoPage()
        } else if (v.id == R.id.img_share_friend) {
            actionController?.getSwipeListener()?.onHandeWeChatFriendsShare()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops the window from resizing or panning when the keyboard opens, so the player and
        // panels keep their layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player and panel are released after the base class teardown.
        playerComponent?.release()
        commonPanel?.destroy()
    }

    /**
     * Delivered on the main thread; only events for this post's author update the stored
     * followStatus and the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        if (userFollowEvent.cruUserId == postItem?.userInfo?.userId) {
            postItem?.actionStatus?.followStatus = userFollowEvent.followStatus
            refreshFollowState(userFollowEvent.followStatus)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume ties playback to the visible lifecycle.
        playerComponent?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        playerComponent?.resumePlayback()
    }

    companion object {
        const val EXTRA_POST_ITEM_DTO = "postItemDTOKey"
        const val EXTRA_ROUTE_COMMENT_ID = "routeCommentIdKey"
        const val EXTRA_MESSAGE_TYPE = "messageTypeKey"

        private fun asFragmentActivity(context: Context): FragmentActivity? {
            if (context is FragmentActivity) {
                return context
            }
            return null
        }

        /**
         * Builds the Intent with the same keys readIntentExtras reads; null optional values are
         * stored as null extras, which come back as null.
         */
        fun start(
            content: Context,
            postItemDTO: CorePostItemResponse,
            routeCommentId: String? = null,
            messageType: String? = null,
            adSource: String? = null
        ) {
            val intent = Intent(content, CorePostPlayerDetailsActivity::class.java)
            intent.putExtra(EXTRA_POST_ITEM_DTO, postItemDTO)
            intent.putExtra(EXTRA_ROUTE_COMMENT_ID, routeCommentId)
            intent.putExtra(EXTRA_MESSAGE_TYPE, messageType)
            intent.putExtra("ad_source_key", adSource)
            content.startActivity(intent)
        }
    }
}
