/*
 * A ConstraintLayout for a post detail screen that stacks a video player, cover image, play
 * button, info text and loading and control overlays, and also acts as the player's
 * PlayerListener. After init inflates and wires the views, callers attach a view model with
 * bindViewModel, pass video metadata with setVideoInfo and start loading with play. onReady then
 * uses the pendingPlay flag to decide whether to start and to seek to stored progress. Panel
 * slides go through onPanelSlide to updateVideoLayout, which resizes and shifts the container and
 * its overlays, and resetLayout undoes this. Full screen moves the container and control overlay
 * into a black frame on the activity content view and restores them to the saved parent slot on
 * exit.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.talvirel.module_core.player.widget.AspectRatioFrameLayout
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.event.PostClickEvent
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.cdn.ResourceRefreshManager
import com.renvator.module_common.data.response.VideoFileSceneInfoResponse
import com.renvator.video.ui.BjPlayerView
import com.renvator.video.ui.control.BaseControlView
import com.renvator.video.ui.control.LoadingControlView
import com.renvator.video.ui.control.StateListenerControlView
import app.image.ImageLoader2
import kotlinx.coroutines.launch
import player.PlayerListener
import player.PlayerState
import app.resources4.R as PlayerR
import com.talvirel.module_core.post.event.PostClickType
import playback.PlaybackProgressStore
import app.resources4.R
import app.view.ext.hasText
import app.util.DensityUtils
import app.util.Logger
import app.util.StatusBarUtils

/**
 * Full screen and system UI need an Activity context and return early without one, while
 * updateVideoLayout casts the context to FragmentActivity directly.
 */
class CorePostVideoDetailPlayerComponent constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), PlayerListener {
    /**
     * Found in bindViews, and every playback call goes through it with safe calls, so without this
     * view those calls do nothing.
     */
    private var playerView: BjPlayerView? = null
    /**
     * This view is resized and shifted by panel slides and moved into the full-screen frame, and
     * its touch listener feeds the tap gesture detector.
     */
    var playerContainer: AspectRatioFrameLayout? = null
    /**
     * Kept GONE outside full screen and made visible in enterFullScreen, and it moves together
     * with the container.
     */
    var postControlView: PostFullControlView? = null
    var loadingView: LoadingControlView? = null
    /**
     * Built in code in setupListeners rather than found in the layout, and it forwards each player
     * state to handlePlayerStateChanged.
     */
    var stateListenerView: StateListenerControlView? = null
    /**
     * Set by setVideoInfo, and while it is null, updateVideoLayout and updateInfoTextPosition
     * return early and onExpired does nothing.
     */
    private var videoInfo: VideoFileSceneInfoResponse? = null
    var coverView: AppCompatImageView? = null
    var playButtonView: AppCompatImageView? = null
    var infoTextView: AppCompatTextView? = null

    /**
     * Set true by onReady, and it gates the tap gestures, resumePlayback's resume call and
     * updatePlayButton.
     */
    private var isPlayerReady = false

    var isInitialized = false
    /**
     * Guards enterFullScreen and exitFullScreen so each runs at most once per transition.
     */
    private var isFullScreen = false
    var viewModel: CorePostViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Together with originalHeight, recorded on the first measured updateVideoLayout call and
     * guarded by sizeSaved, so later slides interpolate from the unslid size instead of the
     * already-changed one.
     */
    private var originalWidth = 0
    /**
     * Holds the last value passed to onPanelSlide, clamped to the range 0 to 1.
     */
    var slideOffset = 0f
    var originalHeight = 0
    private var sizeSaved = false

    /**
     * Parent, layout params and child index saved by enterFullScreen so exitFullScreen can
     * reinsert the container at the same slot.
     */
    private var originalParent: ViewGroup? = null
    private var originalLayoutParams: LayoutParams? = null
    var fullScreenContainer: FrameLayout? = null
    var originalIndex = -1

    /**
     * Holds the last state reported through stateListenerView.
     */
    var playerState: PlayerState? = null
    /**
     * Set by play and onExpired and cleared by the next onReady, so the play-when-ready choice and
     * progress seek apply once per load started that way.
     */
    private var pendingPlay: Boolean = false

    private val logTag = "CorePostVideoDetailPlayerComponent"

    /**
     * bindViews must run before setupListeners, because the listeners attach to the views it
     * finds.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.Layout2.core_post_video_detail_player_component, this, true)
        bindViews()
        setupListeners()
    }

    /**
     * Wires the overlays into the player, the full-screen toggle, the callbacks from the control
     * overlay and tap handling on the container.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        stateListenerView =
            StateListenerControlView(context).apply {
                onStateChanged = { state ->
                    playerState = state
                    handlePlayerStateChanged(state)
                }
            }

        // The control overlay, loading view and state listener are handed to the player in that
        // order.
        playerView?.apply {
            postControlView?.let { addControlView(it) }
            loadingView?.let { addControlView(it) }
            stateListenerView?.let { addControlView(it) }
        }
        // Tapping the info text switches between inline and full-screen modes.
        infoTextView?.setOnClickListener {
            if (isFullScreen) exitFullScreen() else enterFullScreen()
        }

        postControlView?.run {
            setExitListener {
                exitFullScreen()
            }
            // The speed is also stored on the view model, which play and enterFullScreen read
            // later, and setVideoSpeed here is the overlay's own method.
            setPlaybackSpeedListener { speed ->
                viewModel?.speed = speed
                setVideoSpeed(speed)
            }
            setLookUserInfoListener {
                viewModel?.emitPostClick(PostClickEvent(PostClickType.ON_LOOK_USER_DETAIL))
            }
            setUserFollowListener {
                viewModel?.emitPostClick(PostClickEvent(PostClickType.ON_USER_FOLLOW))
            }
        }
        // Single and double taps both toggle pause and resume, and both return false until onReady
        // has run.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (!isPlayerReady) return false
                if (isPlaying()) {
                    playerView?.pause()
                } else {
                    playerView?.resume()
                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!isPlayerReady) return false
                if (isPlaying()) {
                    playerView?.pause()
                } else {
                    playerView?.resume()
                }

                return true
            }
        })

        // The listener returns true for every event, so the container consumes all touches and the
        // detector alone decides what a tap does.
        playerContainer?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Works only once both the view model and lifecycle owner are set by bindViewModel, and on
     * each emission it applies viewModel.speed rather than the emitted value.
     */
    private fun observeViewModel() {
        val vm = viewModel ?: return
        val owner = lifecycleOwner ?: return
        vm.speedLiveData.observe(owner) {
            Logger.debugTagged(logTag, "videoSpeed: ${viewModel?.speed}")
            playerView?.setSpeed(viewModel?.speed!!)
        }
    }

    private fun bindViews() {
        playerContainer = findViewById(R.Id.video_player_container)
        playerView = findViewById(R.Id.video_player_view)
        postControlView = findViewById(R.Id.video_control_view)
        loadingView = findViewById(R.Id.video_loading_view)
        coverView = findViewById(R.Id.video_cover)
        playButtonView = findViewById(R.Id.video_play_button)
        infoTextView = findViewById(R.Id.video_info_text)
    }

    /**
     * Gives the cover and control overlay the same size and vertical shift as the container so
     * they track it, while the play button is only shifted; sizes change only when the params are
     * ConstraintLayout params.
     */
    fun resizeChildViews(width: Int, height: Int, translationY: Float) {

        coverView?.let {
            val params = it.layoutParams as? LayoutParams
            params?.let { p ->
                p.width = width
                p.height = height
                it.layoutParams = p
            }
            it.translationY = translationY
        }

        playButtonView?.translationY = translationY

        postControlView?.let {
            val params = it.layoutParams as? LayoutParams
            params?.let { p ->
                p.width = width
                p.height = height
                it.layoutParams = p
            }
            it.translationY = translationY
        }

    }


    /**
     * Returns without changes in full screen, before the container and its parent are measured, or
     * without video info. At offset 0 or less it restores via resetLayout. Otherwise the height
     * goes from originalHeight toward availableHeight and the shift from the centred position
     * toward just above the panel. Example with parentHeight 2000, panelHeight 1200,
     * originalHeight 600 and offset 0.5: availableHeight 800, animatedHeight 700, panelCurrentTop
     * 1400, centeredTop 650, targetTop 700, translationY 25. At offset 1: height 800, centredTop
     * 600, targetTop 0, translationY -600.
     */
    fun updateVideoLayout(slideOffset: Float, panelHeight: Int) {
        val container = playerContainer ?: return
        val videoInfoData = videoInfo ?: return
        if (isFullScreen) return
        val containerWidth = container.width
        val containerHeight = container.height

        if (containerWidth <= 0 || containerHeight <= 0) return
        if (!sizeSaved) {
            originalWidth = containerWidth
            originalHeight = containerHeight
            sizeSaved = true
        }
        DensityUtils.refresh(context)
        // Falls back to 0 when the parent is not a ViewGroup, which is then treated like an
        // unmeasured parent.
        val parentHeight = (container.parent as? ViewGroup)?.height ?: 0
        if (parentHeight <= 0) {
            Logger.warnTagged(logTag, "Parent height not measured yet, skip")
            return
        }

        // Uses the saved size rather than the current measured size, because each slide step has
        // already changed the container's height.
        val videoWidth = originalWidth
        val videoHeight = originalHeight

        val availableHeight = parentHeight - panelHeight
        if (slideOffset <= 0f) {
            resetLayout(container)
            return
        }
        // The aspect ratio is cleared for slides and set again from the video size in resetLayout
        // once the offset returns to 0.
        container.setAspectRatio(0f)
        // 视频尺寸：固定区域高度，视频按比例填充
        val animatedHeight: Int =
            (originalHeight + (availableHeight - videoHeight) * slideOffset).toInt()
        val animatedWidth: Int = videoWidth
        val panelCurrentTop = parentHeight - (panelHeight * slideOffset).toInt()
        //视频初始位置
        val centeredTop = (parentHeight - animatedHeight) / 2f
        val targetTop = panelCurrentTop - animatedHeight
        // 平移量：从居中位移回顶部
// 动画最终位置
        val translationY = (targetTop - centeredTop) * slideOffset
        // Used only in the log line below.
        val statusHeight: Int =
            StatusBarUtils.getStatusBarHeightByReflection(context as FragmentActivity)
        Logger.debugTagged(
            "updateVideoLayoutParams",
            "slideOffset: $slideOffset, animatedSize: ${animatedWidth}x$animatedHeight" +
                    ", translationY: $translationY, panelHeight: $panelHeight" +
                    ", centeredTop: $centeredTop, panelCurrentTop: $panelCurrentTop" +
                    ", targetTop: $targetTop, availableHeight: $availableHeight" +
                    ", parentHeight: $parentHeight, containerOriginalHeight: $originalHeight" +
                    ", currentHeight: $containerHeight, getStatusHeight: $statusHeight, originalSize: ${originalWidth}x$originalHeight"
        )

        // Only the height is changed, so the width stays as laid out.
        val params = container.layoutParams as? LayoutParams
        if (params != null) {
            params.height = animatedHeight

            container.layoutParams = params
        }


        container.translationY = translationY
// 内部 ratioView 尺寸计算：宽高比不变，适配新容器
        val sourceWidth = videoInfoData.videoWidth
        val sourceHeight = videoInfoData.videoHeight
        if (sourceWidth > 0 && sourceHeight > 0) {
            val videoAspectRatio = sourceWidth.toFloat() / sourceHeight
            // 计算 ratio 适配新容器的尺寸（类似 AspectRatioFrameLayout 逻辑）
            val (newWidth, newHeight) = if (videoAspectRatio > (animatedWidth / animatedHeight.toFloat())) {
                val ratioWidth = animatedWidth
                val ratioHeight = (animatedWidth / videoAspectRatio).toInt()
                Pair(ratioWidth, ratioHeight)
            } else {
                val ratioWidth = (animatedHeight * videoAspectRatio).toInt()
                val ratioHeight = animatedHeight
                Pair(ratioWidth, ratioHeight)
            }
        }

        // Children get originalWidth, which equals animatedWidth, and the same height and shift as
        // the container.
        resizeChildViews(
            originalWidth,
            animatedHeight,
            translationY
        )
        // The info text fades as the panel opens, for example offset 0.25 gives alpha 0.75.
        infoTextView?.alpha = 1f - slideOffset
    }

    override fun onVideoSizeChanged(previousWidth: Int, previousHeight: Int) {
        super.onVideoSizeChanged(previousWidth, previousHeight)
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        Logger.debugTagged(
            logTag,
            "onPlayState: ----isPlaying:$isPlaying"
        )
    }

    /**
     * Passes the control view straight to the player view, and does nothing if there is none.
     */
    fun addControlView(controlView: BaseControlView) {
        playerView?.addControlView(controlView)
    }

    /**
     * Sets the cover's constraint ratio from the cover size, for example 720 by 1280 gives
     * "720:1280". A missing or non-positive dimension falls back to "16:9", and the params object
     * is changed in place.
     */
    fun updateCoverRatio(videoInfo: VideoFileSceneInfoResponse) {
        val w = videoInfo.coverWidth
        val h = videoInfo.coverHeight
        val ratio = if (w > 0 && h > 0) "$w:$h" else "16:9"

        val coverParams = coverView?.layoutParams as? LayoutParams
        coverParams?.dimensionRatio = ratio
    }

    /**
     * Should run before panel slides have any effect, because updateVideoLayout returns while
     * videoInfo is null. It sets the container's ratio from the video size and the cover ratio,
     * loads the thumbnail only when its URL is non-empty and positions the info text.
     */
    fun setVideoInfo(videoInfoData: VideoFileSceneInfoResponse) {
        videoInfo = videoInfoData


        playerContainer?.setAspectRatioFromSize(
            videoInfoData.videoWidth,
            videoInfoData.videoHeight
        )
        updateCoverRatio(videoInfoData)


        if (!TextUtils.isEmpty(videoInfo?.thumbnailUrlData)) {
            Logger.debugTagged(logTag, "videoCover: ${videoInfo?.thumbnailUrlData}")
            ImageLoader2.loadWithOptions(
                context, coverView,
                videoInfo?.thumbnailUrlData
            )
        }
        updateInfoTextPosition()
    }

    fun bindPostItem(item: CorePostItemResponse?) {
        postControlView?.setPostData(item)
    }

    fun updateControlText(text: String?) {
        postControlView?.updateText(text)
    }

    /**
     * Saves the container's parent, index and params before detaching it. It then places the
     * container and then the control overlay in a new black full-screen frame, adds the frame to
     * the content view, hides the inline-only views, hides the system bars and requests landscape.
     * isFullScreen is set only after all of this.
     */
    fun enterFullScreen() {
        val activity = context as? Activity ?: return
        val container = playerContainer ?: return
        if (isFullScreen) return


        (container.parent as? ViewGroup)?.let { parent ->
            originalParent = parent
            originalIndex = parent.indexOfChild(container)
            originalLayoutParams = container.layoutParams as LayoutParams
            parent.removeView(container)
        }


        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        val fullScreenContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.BLACK)
        }
        this.fullScreenContainer = fullScreenContainer


        val playerParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.CENTER }
        // The container is added first so that the overlay added afterwards is drawn above it.
        fullScreenContainer.addView(container, playerParams)


        postControlView?.let { overlay ->
            //先从父容器移除
            (overlay.parent as? ViewGroup)?.removeView(overlay)

            val overlayParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            fullScreenContainer.addView(overlay, overlayParams)
            // 重新设置全屏状态的按钮显示
            viewModel?.let {
                overlay.setVideoSpeed(it.speed)
                overlay.updateSpeedMenu()
            }
        }


        decor?.addView(fullScreenContainer)
        postControlView?.visibility = VISIBLE
        infoTextView?.setGone()
        coverView?.setGone()
        playButtonView?.setGone()
        setFullScreenSystemUi(true)
        isFullScreen = true
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Reverses enterFullScreen. It detaches the container and overlay from the frame and removes
     * the frame, reinserts the container only when both the parent and params were saved, and puts
     * the overlay directly after the container. It then hides the overlay, shows the info text
     * only for non-vertical video, restores the system bars and releases the orientation lock.
     */
    fun exitFullScreen() {
        val activity = context as? Activity ?: return
        val container = playerContainer ?: return

        if (!isFullScreen) return

        val fullScreenContainer = fullScreenContainer
        fullScreenContainer?.removeView(container)
        postControlView?.let { overlay ->
            fullScreenContainer?.removeView(overlay)
        }
        // 从 content 移除全屏容器
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        decor?.removeView(fullScreenContainer)
        this.fullScreenContainer = null

        if (originalParent != null && originalLayoutParams != null) {
            originalParent?.addView(container, originalIndex, originalLayoutParams)
        }

        // 将 overlay 添加回原始容器（紧跟在 container 后面）
        postControlView?.let { overlay ->
            (container.parent as? ViewGroup)?.let { parent ->
                parent.addView(overlay, parent.indexOfChild(container) + 1)
            }
        }
        postControlView?.visibility = GONE
        if (videoInfo != null && !videoInfo!!.isVertical) {
            infoTextView?.setVisible()
        } else {
            infoTextView?.setGone()
        }

        setFullScreenSystemUi(false)
        isFullScreen = false
        // 恢复屏幕方向
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    fun exitFullScreenIfNeeded() {
        if (isFullScreen) {
            exitFullScreen()
        }
    }

    /**
     * Every state first hides the play button and the loading view. PAUSED, IDLE and ERROR may
     * then show the play button through refreshPlayButton, BUFFERING shows the loading view, and
     * PLAYING and ENDED leave both hidden.
     */
    fun handlePlayerStateChanged(state: PlayerState) {
        Logger.debugTagged(logTag, "handlePlayerStateChanged: $state")
        resetLoadingState()
        when (state) {
            PlayerState.PAUSED -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.PAUSED---")
                refreshPlayButton()
            }

            PlayerState.BUFFERING -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.BUFFERING---")
                setLoadingVisible(true)
            }

            PlayerState.IDLE -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.IDLE---")
                refreshPlayButton()
            }

            PlayerState.PLAYING -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.PLAYING---")
            }

            PlayerState.ENDED -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.ENDED---")
            }

            PlayerState.ERROR -> {
                Logger.debugTagged("PostFullControlView", "---PlayerState.ERROR---")
                setLoadingVisible(false)
                refreshPlayButton()
            }
        }
    }


    fun resetLoadingState() {


        playButtonView?.setGone()


        setLoadingVisible(false)
    }

    /**
     * Vertical videos hide the info text. Otherwise its top margin is half the screen height plus
     * 140dp, for example a 2400 px screen at density 3 gives 1200 + 420 = 1620; this requires
     * RelativeLayout params.
     */
    fun updateInfoTextPosition() {
        // 获取屏幕高度
        val videoInfoData = videoInfo ?: return
        val infoText = infoTextView ?: return
        if (videoInfoData.isVertical) {
            infoText.setGone()
        } else {
            infoText.setVisible()
            val screenHeight = DensityUtils.getScreenHeight(context)
            val stateBarHeight = DensityUtils.dp2px(context, 140f)
            val translationY = screenHeight / 2 + stateBarHeight
            val params = infoText.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = translationY
        }
    }

    /**
     * A missing player view counts as playing, so in that case the button is hidden.
     */
    fun refreshPlayButton() {
        val isRealPlaying = playerView?.isPlaying ?: true
        if (!isRealPlaying) {
            playButtonView.setVisible()
            playButtonView?.setImageResource(PlayerR.Drawable2.ic_video_play)
        } else {
            playButtonView.setGone()
        }
    }

    /**
     * Does nothing before onReady, and afterwards hides the button if either the argument or the
     * player reports playing, and shows it otherwise.
     */
    fun updatePlayButton(isPlaying: Boolean = false) {

        if (isPlayerReady) {
            playButtonView?.setImageResource(PlayerR.Drawable2.ic_video_play)
            // 如果播放状态为真，或者有缓冲UI要显示，则隐藏按钮
            if (isPlaying || isPlaying()) {
                playButtonView?.setGone()
                return
            } else {
                // 如果是缓冲或未知状态（且没人点播放），才显示
                playButtonView?.setVisible()
            }
        }
    }


    /**
     * Below API 30 it uses system UI visibility flags, and from API 30 it uses the
     * WindowInsetsController to hide or show the status and navigation bars. On exit before API
     * 30, the layout flags keep content laid out under the bars while the bars are visible.
     */
    fun setFullScreenSystemUi(isFullScreen: Boolean) {
        val activity = context as? Activity ?: return
        val window = activity.window
        val decorView = window.decorView

        if (isFullScreen) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE            // 保持布局稳定
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 布局延伸隐藏导航栏
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE            // 弱化系统栏
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        // 隐藏导航栏
                        or View.SYSTEM_UI_FLAG_FULLSCREEN             // 隐藏状态栏（沉浸式）
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                decorView.systemUiVisibility = uiOptions
            } else {
                val windowInsetsController = decorView.windowInsetsController
                windowInsetsController?.hide(
                    android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars()
                )
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                decorView.systemUiVisibility = uiOptions
            } else {
                val windowInsetsController = decorView.windowInsetsController
                windowInsetsController?.show(
                    android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars()
                )
            }
        }
    }


    override fun onPositionChanged(positionMs: Long) {
    }

    /**
     * Handles an expired video URL by stopping playback, getting a new URL in the view model's
     * scope, storing it and replaying. Without a bound view model, the player is stopped and
     * nothing restarts it.
     */
    override fun onExpired() {
        val vi = videoInfo ?: return
        val oldUrl = vi.videoUrl ?: return
        stopPlayback()

        viewModel?.viewModelScope?.launch {
            val newUrl = ResourceRefreshManager.getInstance().forceRefresh(oldUrl)
            videoInfo?.videoUrl = newUrl
            pendingPlay = true
            play(newUrl)
        }
    }


    override fun onError(errorCode: Int, message: String) {
        super.onError(errorCode, message)
    }

    /**
     * Marks the player ready and hides the cover. Only for loads started by play or onExpired, it
     * sets play-when-ready, which is true when the lifecycle is at least RESUMED or no lifecycle
     * is known, and then seeks to stored progress when that progress is above 0.
     */
    override fun onReady() {
        isPlayerReady = true
        coverView?.setGone()
        Logger.debugTagged(logTag, "onReady: ----")
        if (pendingPlay) {
            pendingPlay = false
            // A page paused before the video is ready stays paused; resumePlayback starts it.
            playerView?.setPlayWhenReady(lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false)

            // 获取上次播放进度
            val videoId = videoInfo?.postId ?: ""
            val lastProgress = PlaybackProgressStore.getProgress(videoId)
            if (lastProgress > 0) {
                playerView?.seekTo(lastProgress)
            }

        }
    }


    /**
     * Binds only once, so later calls are ignored even with a different view model. It then passes
     * the current post to the overlay and starts the speed observer.
     */
    fun bindViewModel(postViewModel: CorePostViewModel, lifecycleOwner: LifecycleOwner) {

        if (this.viewModel != null) return

        this.viewModel = postViewModel
        this.lifecycleOwner = lifecycleOwner
        bindPostItem(postViewModel.currentPost)
        observeViewModel()
    }


    /**
     * Positions of 0 or less are not saved, so a previously stored position survives a save at the
     * start of playback.
     */
    override fun saveProgress(currentPosition: Long) {
        if (currentPosition > 0) {
            val videoId = videoInfo?.postId ?: ""
            PlaybackProgressStore.saveProgress(videoId, currentPosition)
        }
    }


    fun isFullScreen(): Boolean = isFullScreen

    /**
     * Leaves full screen first so the container is back in its original parent before the player
     * is released.
     */
    fun release() {
        if (isFullScreen) exitFullScreen()
        playerView?.release()
    }

    fun isPlaying(): Boolean {
        return playerView?.isPlaying == true
    }

    /**
     * Changes only the player and not viewModel.speed, so later play calls and full-screen entry
     * go back to the view model's speed.
     */
    fun setVideoPlaySpeed(speed: Float) {
        playerView?.setSpeed(speed)
    }

    fun pausePlayback() {
        playerView?.pause()
        Logger.debugTagged(
            logTag,
            ": ----pause---isPlaying:$isPlayerReady"
        )
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingView?.showLoading()
        } else {
            loadingView?.hideLoading()
        }
    }

    /**
     * Ignores a null or empty URL and a missing player view. Otherwise it marks the load as
     * pending for onReady, registers this component as the listener on each call and starts at the
     * view model's speed, or 1.0 without one.
     */
    fun play(playUrl: String?) {
        Log.d(logTag, "play: $playUrl")
        if (playUrl.isNullOrEmpty() || playerView == null) return
        Log.d(logTag, "play: enter")
        pendingPlay = true
        playerView?.setListener(this)
        playerView?.play(playUrl, viewModel?.speed ?: 1.0f)
    }

    /**
     * Undoes updateVideoLayout. It restores the saved size and the video aspect ratio, zeroes the
     * shift on the container, cover, play button and overlay, and makes the info text fully opaque
     * again.
     */
    fun resetLayout(container: AspectRatioFrameLayout) {
        val params = container.layoutParams as? LayoutParams
        params?.let {
            it.width = originalWidth
            it.height = originalHeight
            container.layoutParams = it
        }
        videoInfo?.let {
            container.setAspectRatioFromSize(it.videoWidth, it.videoHeight)
        }
        container.translationY = 0f
        // 恢复子 View 的 translationY
        coverView?.let {

            val coverParams = it.layoutParams as? LayoutParams
            coverParams?.let { p ->
                p.width = originalWidth
                p.height = originalHeight
                it.layoutParams = p
            }
            it.translationY = 0f
        }
        playButtonView?.translationY = 0f
        // 恢复 overlay 的 layoutParams 和 translationY
        postControlView?.let {
            val params = it.layoutParams as? LayoutParams
            params?.let { p ->
                p.width = originalWidth
                p.height = originalHeight
                it.layoutParams = p
            }
            it.translationY = 0f
        }

        infoTextView?.alpha = 1f
    }


    /**
     * Needs a video URL with text. It seeks to the stored progress whenever that differs from the
     * current position, which counts as 0 without a player, and calls resume only after onReady;
     * before that, onReady decides whether to start.
     */
    fun resumePlayback() {
        val playUrl = videoInfo?.videoUrl
        if (!playUrl.hasText()) return
        //恢复播放位置
        val videoId = videoInfo?.postId ?: ""

        val lastProgress = PlaybackProgressStore.getProgress(videoId)
        if (lastProgress != playerView?.getCurrentPosition() ?: 0L) playerView?.seekTo(lastProgress)

        if (isPlayerReady) {
            playerView?.resume()
        }
        Logger.debugTagged(
            logTag,
            ": ----resume---isPlaying:$isPlayerReady"
        )
    }

    /**
     * Clamps the offset before layout, for example 1.3 becomes 1 and -0.2 becomes 0, which
     * triggers resetLayout.
     */
    fun onPanelSlide(slideOffset: Float, panelHeight: Int) {
        this.slideOffset = slideOffset.coerceIn(0f, 1f)
        updateVideoLayout(this.slideOffset, panelHeight)
    }


    fun stopPlayback() {
        playerView?.stop()
    }

    override fun onPlayEnded() {
        super.onPlayEnded()
    }

}
