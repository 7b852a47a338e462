/*
 * Renders the bottom overlay of a video post detail: the author's avatar, badge name and follow
 * button, the title, content, vote or location text, the circle line, and the like, collect and
 * comment counts. bindPost stores the post and then drives the bind and update methods, which all
 * read that stored post. bindViewModel must run first, or panel events and post-click emits are
 * dropped. All taps go through onClick. A shared touch listener and the long-click listeners set
 * isScrolling and isOnTouchLong, so a tap on the text areas right after a drag or long press is
 * swallowed instead of opening the comment panel.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader2
import app.resources4.R
import app.util.Logger
import app.view.ext.hasText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.databinding.CorePostVideoDetailBottomBinding
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.event.PostClickEvent
import com.talvirel.module_core.post.listener.ICorePostCommonComComponent
import com.renvator.module_common.manager.UserManager
import com.renvator.video.ui.control.ProgressControlView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import follow.FollowStatus
import panel.CommonPanelEvent
import com.talvirel.module_core.post.event.PostClickType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class CorePostVideoDetailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ICorePostCommonComComponent(context, attrs), View.OnClickListener {
    private val TAG = "CorePostVideoDetailComponent"
    /**
     * Inflated into this view with attachToParent true; setupClickListeners in init reads it
     * first, so the layout exists from construction.
     */
    private val binding by lazy {
        CorePostVideoDetailBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * viewModel and lifecycleOwner stay null until bindViewModel; until then every use goes
     * through safe calls and does nothing.
     */
    private var viewModel: CorePostViewModel? = null
    /**
     * Set only by bindPost; the update methods read it, so calling them before bindPost acts on a
     * null post.
     */
    private var postItem: CorePostItemResponse? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set by the long-click listeners and cleared by one swallowed content click or by
     * setOnTouchLongState.
     */
    private var isOnTouchLong = false
    /**
     * Position of the last ACTION_DOWN; footer and content share these fields and this view's
     * single isScrolling flag.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * System distance in pixels a pointer may travel before the gesture counts as a drag.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }
    private var isScrolling = false
    /**
     * Holds the pending delayed panel open, so a second tap restarts the wait instead of queuing a
     * second event.
     */
    var jobCommonPage: Job? = null

    init {
        initView()
        setupClickListeners()
    }

    private fun initView() {
    }

    fun getProgressControlView(): ProgressControlView = binding.progressControl

    fun isOnTouchLongState(): Boolean = isOnTouchLong

    fun setOnTouchLongState(value: Boolean) {
        isOnTouchLong = value
    }

    /**
     * Cancels any pending job, then waits 200 ms in the owner's lifecycleScope and posts a panel
     * event with feedsUpdateStamp true. Two taps 100 ms apart post one event. With no
     * lifecycleOwner nothing launches and the job becomes null.
     */
    fun startCommonPanelPage() {
        jobCommonPage?.cancel()
        jobCommonPage = lifecycleOwner?.lifecycleScope?.launch {
            delay(200)
            Logger.debugTagged(TAG, "startCommonPanelPage=====111==")
            viewModel?.dataLiveData?.value =
                CommonPanelEvent(commonPanelPageState = true, feedsUpdateStamp = true)
        }
    }

    //关注按钮文案
    fun bindFollowState(status: String?) {
        val text = binding.boldText
        text.setText(FollowStatus.displayText(status))
        val followStatus = FollowStatus.from(status)
        // Selected style is off only for notFollow and followBack; any other resolved status shows
        // it.
        text.isSelected = followStatus != FollowStatus.notFollow && followStatus != FollowStatus.followBack
    }

    override fun bindActionData(
        itemCountDTO: CorePostItemCountResponse?,
        itemActionStatusDTO: CorePostItemActionStatusResponse?,
    ) {
        // Each count falls back to its own label, so a null DTO shows the three plain labels.
        binding.captionText.setText(itemCountDTO?.likeCountText ?: "点赞")
        binding.secondaryText.setText(itemCountDTO?.collectCountText ?: "收藏")
        binding.tertiaryText.setText(itemCountDTO?.commentCountText ?: "评论")

        // Selection needs an explicit true; a null DTO or status clears it, so earlier state never
        // carries over.
        binding.shadowImageThird.isSelected = itemActionStatusDTO?.likeStatus == true
        binding.shadowImage.isSelected = itemActionStatusDTO?.collectStatus == true
    }

    fun bindPost(post: CorePostItemResponse?) {
        // Stored before the calls below because each of them reads postItem.
        this.postItem = post
        bindUserInfo()
        updateTitleContent()
        updateCircleInfo()
        bindActionData(post?.itemCountDTO, post?.actionStatus)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createTouchListener(): View.OnTouchListener {
        // Only records state and returns false, so the view's normal click and long-click handling
        // still runs.
        return View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                    isScrolling = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = abs(event.x - touchDownX)
                    val deltaY = abs(event.y - touchDownY)
                    // With touchSlop 8, a move of dx=3, dy=12 marks scrolling; the flag then stays
                    // true until the next DOWN, even if the finger comes back.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        isScrolling = true
                        Logger.debugTagged(
                            TAG,
                            "检测到滑动操作: dx=$deltaX, dy=$deltaY, touchSlop=$touchSlop"
                        )
                    }
                }
            }
            false
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        when (view.id) {
            R.id.shape_text -> {
                postAction?.onClickCommentAction(isPostVideo = true)
            }

            // Opens the panel at once with feedsUpdateStamp false, unlike content taps, which wait
            // 200 ms and pass true.
            R.id.third_action_layout -> {
                viewModel?.dataLiveData?.value =
                    CommonPanelEvent(commonPanelPageState = true, feedsUpdateStamp = false)
            }

            R.id.first_action_layout -> {
                postAction?.onLikeClick(binding.shadowImageThird)
            }

            R.id.second_action_layout -> {
                postAction?.onCollectClick(binding.shadowImage)
            }

            // Both ids share one emit; the follow text maps to ON_USER_FOLLOW, any other id here
            // to ON_LOOK_USER_DETAIL.
            R.id.avatar_image, R.id.bold_text -> {
                viewModel?.emitPostClick(
                    PostClickEvent(
                        when (view.id) {
                            R.id.bold_text -> PostClickType.ON_USER_FOLLOW
                            else -> PostClickType.ON_LOOK_USER_DETAIL
                        }
                    )
                )
            }

            R.id.shape_layout -> {
                viewModel?.emitPostClick(PostClickEvent(PostClickType.ON_LOOK_CIRCLE_DETAIL))
            }

            R.id.footer_layout, R.id.content_layout, R.id.emphasis_text, R.id.expandable_text -> {
                Logger.debugTagged(TAG, "onClick: isScrolling=$isScrolling, isOnTouchLongState=$isOnTouchLong")
                // Scrolling is checked before the long press, and each branch clears only its own
                // flag. If both are set, this click clears isScrolling and the next click is still
                // swallowed by isOnTouchLong.
                when {
                    isScrolling -> {
                        Logger.debugTagged(TAG, "滑动操作，不触发点击事件")
                        isScrolling = false
                    }
                    isOnTouchLong -> {
                        Logger.debugTagged(TAG, "长按操作，不触发点击事件")
                        isOnTouchLong = false
                    }
                    else -> {
                        startCommonPanelPage()
                    }
                }
            }
            // No action beyond logging; the listener makes these views clickable, so their taps
            // stop here.
            R.id.frame_container, R.id.fourth_action_layout -> {
                Logger.debugTagged(TAG, "点击了底部评论框外层。。。。。")
            }
        }
        // Runs for every click, including ids with no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    //【板块信息】 信息
    @SuppressLint("SetTextI18n")
    fun updateCircleInfo() {
        // The circle line shows only when circleId has text; circleName is inserted as is between
        // the quotes.
        if (postItem?.communityInfo?.circleId?.hasText() == true) {
            binding.shapeLayout.setVisible()
            val circleName = postItem?.communityInfo?.circleName
            binding.primaryText.setText("该帖来自\u201c$circleName\u201d")

        } else {
            binding.shapeLayout.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTitleContent() {
        //标题+内容  两者都存在的情况
        if (postItem?.title.hasText() && postItem?.content.hasText()) {
            binding.footerLayout.setVisible()
            binding.contentLayout.setVisible()

            binding.countText.setGone()
            binding.timeText.setGone()

            binding.emphasisText.setText(postItem?.title) //标题
            binding.expandableText.setContent(postItem?.content) //内容
            if (postItem?.isVoteValid() == true) {
                binding.countText.setVisible()
            }
            return
        }
        //标题单独存在的情况
        if (postItem?.title.hasText() && !postItem?.content.hasText()) {
            binding.footerLayout.setVisible()
            binding.contentLayout.setGone()

            binding.countText.setGone()
            binding.timeText.setGone()
            binding.emphasisText.setText(postItem?.title) //标题
            if (postItem?.isVoteValid() == true) {
                binding.countText.setVisible()
            }
            return
        }

        //内容单独存在的情况
        if (!postItem?.title.hasText() && postItem?.content.hasText()) {
            binding.footerLayout.setGone()
            binding.contentLayout.setVisible()

            binding.countText.setGone()
            binding.timeText.setGone()
            binding.expandableText.setContent(postItem?.content) //内容
            if (postItem?.isVoteValid() == true) {
                binding.timeText.setVisible()
            }
            return
        }
        //投票单独存在的情况
        if (!postItem?.title.hasText() && !postItem?.content.hasText() && postItem?.isVoteValid() == true) {
            binding.footerLayout.setVisible()
            binding.contentLayout.setGone()

            binding.countText.setGone()
            binding.timeText.setGone()
            binding.emphasisText.setText("[投票]")
            return
        }
        // Fallback when there is no title, no content and no valid vote: the title slot shows the
        // location or the default line.
        binding.footerLayout.setVisible()
        binding.contentLayout.setGone()

        binding.countText.setGone()
        binding.timeText.setGone()

        //所在位置
        if (postItem?.isSiteValid() == true) {
            binding.emphasisText.setText("[所在位置]${postItem?.site}")
            return
        }

        binding.emphasisText.setText("分享了一个视频")
    }

    // 设置关注按钮的可见性
    fun updateFollowVisibility(userId: String?, followStatus: String?) {
        val isCurrentUser = UserManager.isCurrentUser(userId)
        // Follow is hidden for the current user's own posts, deactivated posts and anonymous
        // posts.
        val shouldHideFollow = isCurrentUser || postItem?.isDeactivated() == true || postItem?.isAnonymityPost() == true

        if (shouldHideFollow) {
            binding.boldText.setGone()
        } else {
            // Text and selection are set before the button is shown, so it never appears with
            // stale state.
            bindFollowState(followStatus)
            binding.boldText.setVisible()
        }
    }

    fun bindUserInfo() {
        // Inside apply, bare names such as targetUserAvatar and userInfo are the post's fields; a
        // null post leaves the avatar and name unchanged.
        postItem?.apply {
            ImageLoader2.loadHead(
                context, binding.radiusImage,
                targetUserAvatar
            ) {
                setEnableAnimation(false)
            }
            val userId = userInfo?.userId
            val followStatus = actionStatus?.followStatus
            updateFollowVisibility(userId, followStatus)
            binding.userBadgeText.apply {
                setText(targetUserName)
                // 18f is passed as the badge image size along with its URL.
                configure(userInfo?.userBadgeImage?.imageUrl, 18f)
            }
        }
    }

    /**
     * Called from init; each tap is then routed through onClick by view id.
     */
    fun setupClickListeners() {
        binding.shapeText.setOnClickListener(this)

        binding.secondActionLayout.setOnClickListener(this)
        binding.fourthActionLayout.setOnClickListener(this)
        binding.thirdActionLayout.setOnClickListener(this)

        binding.radiusImage.setOnClickListener(this)
        binding.boldText.setOnClickListener(this)
        binding.shapeLayout.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.emphasisText.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.expandableText.setOnClickListener(this)

        binding.frameContainer.setOnClickListener(this)
        binding.firstActionLayout.setOnClickListener(this)


        //统一设置 触摸监听（滑动检测）
        val touchListener = createTouchListener()
        // Only the footer and content layouts feed the drag detector that the content-click branch
        // reads.
        binding.footerLayout.setOnTouchListener(touchListener)
        binding.contentLayout.setOnTouchListener(touchListener)

        // 链接点击不做处理
        binding.expandableText.setLinkClickListener { _, _, _ ->
        }

        //长按事件
        binding.footerLayout.setOnLongClickListener {
            // This flag is cleared only by the content-click branch of onClick or by
            // setOnTouchLongState. Returning false lets the following click clear it.
            isOnTouchLong = true
            false
        }

        // Mirrors the footer: it returns false, so the click that follows is still delivered and
        // consumes the flag.
        binding.contentLayout.setOnLongClickListener {
            isOnTouchLong = true
            false
        }
    }

    /**
     * Only the first call binds; later calls, even with a different view model or owner, are
     * ignored.
     */
    fun bindViewModel(viewModel: CorePostViewModel, lifecycleOwner: LifecycleOwner) {
        if (this.viewModel == null) {
            this.viewModel = viewModel
            this.lifecycleOwner = lifecycleOwner
        }
    }
}
