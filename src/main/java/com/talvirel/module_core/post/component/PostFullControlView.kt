/*
 * Full-screen playback overlay for a post video. It shows the player's duration and position as
 * text, shows the post author's avatar, name, badge, follow button and title, and offers a
 * five-option speed menu. A button and a double tap toggle play and pause, and a single tap shows
 * or hides the control bars. Player state changes drive the loading indicator and the play/pause
 * icon. Speed is kept in videoSpeed, and a speed set through setVideoSpeed only appears in the
 * menu and label after updateSpeedMenu or updateSpeedLabel runs.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.util.Util
import follow.FollowStatus
import app.image.ImageLoader2
import app.util.Logger
import player.PlayerState
import videoplayer.R as PlayerR
import resource.R as ResourceR
import com.talvirel.module_core.databinding.CorePostLayoutFullControllBinding
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.manager.UserManager
import com.renvator.video.ui.BjPlayerView
import com.renvator.video.ui.control.BaseControlView
import java.util.Formatter
import java.util.Locale

@SuppressLint("ClickableViewAccessibility,UnsafeOptInUsageError")
class PostFullControlView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseControlView(context, attrs) {

    /**
     * Inflated into this view on first access, which happens in init through initClickListeners.
     */
    private val binding: CorePostLayoutFullControllBinding by lazy {
        CorePostLayoutFullControllBinding.inflate(LayoutInflater.from(context), this@PostFullControlView, true)
    }

    /**
     * 进度更新的时间间隔（毫秒）。
     */
    override fun getDefaultProgressInterval(): Long {
        // At 100 ms the position text can refresh up to ten times a second.
        return 100L
    }

    override fun updateDuration() {
        playerView?.let {
            val duration = player.getPlayer().duration
            // With an unknown duration the previous text is kept rather than showing a bogus time.
            if (duration == C.TIME_UNSET) return
            binding.titleText.text =
                Util.getStringForTime(stringBuilder, formatter, duration)
        }
    }

    override fun updatePosition() {
        playerView ?: return
        val position = player.getPlayer().contentPosition
        val curPositionStr = Util.getStringForTime(stringBuilder, formatter, position)
        binding.currentTimeText.text = curPositionStr
    }

    /**
     * The progress bar needs the same player view so it can track position on its own.
     */
    override fun attachPlayerView(playerView: BjPlayerView) {
        super.attachPlayerView(playerView)
        binding.progressView.attachPlayerView(playerView)
    }

    /**
     * Invoked with the chosen speed after it has already been applied to the player.
     */
    var onPlaybackSpeedListener: ((Float) -> Unit)? = null
    var onLookUserInfoListener: (() -> Unit)? = null
    var onUserFollowListener: (() -> Unit)? = null
    private var exitListener: (() -> Unit)? = null
    /**
     * Also read by updateFollowButton to hide the follow button for deactivated or anonymous
     * posts.
     */
    private var postItem: CorePostItemResponse? = null

    /**
     * Defaults to 1.0, so the second speed option is highlighted until another speed is chosen.
     */
    private var videoSpeed: Float = 1.0f

    /**
     * One builder and formatter are shared by every time-format call to avoid allocating on each
     * progress tick.
     */
    private val stringBuilder = StringBuilder()
    private val formatter = Formatter(stringBuilder, Locale.getDefault())

    // 控制控件是否显示
    val isTopToolbarVisible get() = binding.controlsContainer.isVisible
    val isSpeedMenuVisible get() = binding.speedMenu.root.isVisible



    /**
     * Must stay below the property declarations above, since updateSpeedMenu reads videoSpeed and
     * Kotlin runs initializers in textual order.
     */
    init {
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.coverImage.setOnClickListener {
            exitListener?.invoke()
        }

        // Only playing or paused states toggle; in any other state a click changes nothing.
        binding.fullscreenButton.setOnClickListener {
            if (player.isPlaying()) {
                player.pause()
            } else if (player.isPaused()) {
                player.play()
            }
            updatePlayPauseButton()
        }
        binding.playImage.setOnClickListener {
            player.play()
        }
        // The speed label doubles as the button that opens the speed menu.
        binding.totalTimeText.setOnClickListener {
            binding.speedMenu.root.visibility = View.VISIBLE
        }
        val detector = GestureDetector(
            getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (player.isPlaying()) {
                        player.pause()
                    } else if (player.isPaused()) {
                        player.play()
                    }
                    updatePlayPauseButton()
                    return true
                }

                // Fires only after the double-tap timeout passes without a second tap, so a double
                // tap never also toggles the controls.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleControls()
                    return true
                }
            }
        )

        updateSpeedMenu()

        // Returning true consumes every event so the detector receives full down/up sequences.
        binding.root.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
        binding.avatarImage.setOnClickListener {
            onLookUserInfoListener?.invoke()
        }
        binding.authorText.setOnClickListener {
            onUserFollowListener?.invoke()
        }
    }

    fun setPostData(post: CorePostItemResponse?) {
        postItem = post
        bindPostItem()
    }

    private fun bindPostItem() {
        // A null post leaves all bound views unchanged.
        postItem?.let { post ->
            ImageLoader2.loadHead(context, binding.avatarImage, post.targetUserAvatar) { enableAnimation = false }
            updateFollowButton(
                post.userInfo?.userId,
                post.actionStatus?.followStatus
            )
            binding.userBadge.text = post.targetUserName
            binding.userBadge.configure(
                post.userInfo?.userBadgeImage?.imageUrl,
                18f,
            )
            binding.durationText.text = post.title
        }
    }

    /**
     * Clears the centre play image and spinner on every state change; each branch below re-shows
     * what it needs.
     */
    private fun resetLoadingState() {
        binding.playImage.setGone()
        updatePlayLoadState(false)
    }

    override fun onStateChanged(state: PlayerState) {
        super.onStateChanged(state)
        resetLoadingState()
        when (state) {
            PlayerState.IDLE -> {
                Logger.d("PostFullControlView", "---PlayerState.IDLE---")
                updatePlayPauseIcon()
            }

            PlayerState.PLAYING -> {
                Logger.d("PostFullControlView", "---PlayerState.PLAYING---")
                updatePlayPauseIcon()
            }

            PlayerState.PAUSED -> {
                Logger.d("PostFullControlView", "---PlayerState.PAUSED---")
                updatePlayPauseIcon()
            }

            // Only logs, so the centre play image stays hidden after playback ends.
            PlayerState.ENDED -> {
                Logger.d("PostFullControlView", "---PlayerState.ENDED---")
            }

            // Buffering is the only state that shows the spinner.
            PlayerState.BUFFERING -> {
                Logger.d("PostFullControlView", "---PlayerState.BUFFERING---")
                updatePlayLoadState(true)
            }

            PlayerState.ERROR -> {
                Logger.d("PostFullControlView", "---PlayerState.ERROR---")
                updatePlayLoadState(false)
                updatePlayPauseIcon()
            }
        }
    }

    override fun updatePlayLoadState(loading: Boolean) {
        super.updatePlayLoadState(loading)
        if (loading) {
            binding.loadingView.showLoading()
        } else {
            binding.loadingView.hideLoading()
        }
    }

    // 更新播放/暂停图标
    private fun updatePlayPauseIcon() {
        val resId = if (player.isPlaying())
            PlayerR.drawable.ic_pause else PlayerR.drawable.ic_play
        binding.fullscreenButton.setImageResource(resId)
        // The centre play image shows only when playback is not running and the controls are
        // visible.
        binding.playImage.visibility = if (player.isPlaying() || !isTopToolbarVisible)
            View.GONE
        else
            View.VISIBLE
    }

    /**
     * 显示或隐藏控件
     */
    private fun toggleControls() {
        // 如果速度菜单可见，不隐藏控制条
        if (isSpeedMenuVisible) {
            // While the speed menu is open, a tap only closes it and the bars keep their current
            // visibility.
            binding.speedMenu.root.visibility = View.GONE
            return
        }
        if (isTopToolbarVisible) {
            binding.controlsContainer.visibility = View.GONE
            binding.linearContainer.visibility = View.GONE
            binding.playImage.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
        } else {
            binding.controlsContainer.visibility = View.VISIBLE
            binding.linearContainer.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            // When showing the controls during playback, the centre play image stays hidden.
            if (!player.getPlayer().isPlaying) {
                binding.playImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Left empty, so calls from the click and gesture handlers draw nothing; the icon changes
     * through updatePlayPauseIcon in onStateChanged.
     */
    override fun updatePlayPauseButton() {
    }

    /**
     * Only stores the value; nothing on screen changes until updateSpeedMenu or updateSpeedLabel
     * is called.
     */
    fun setVideoSpeed(speed: Float) {
        videoSpeed = speed
    }

    fun setPlaybackSpeedListener(speedListener: (Float) -> Unit) {
        onPlaybackSpeedListener = speedListener
    }

    fun setLookUserInfoListener(lookUserInfoListener: () -> Unit) {
        onLookUserInfoListener = lookUserInfoListener
    }

    fun setUserFollowListener(userFollowListener: () -> Unit) {
        onUserFollowListener = userFollowListener
    }

    fun setExitListener(exitListener: () -> Unit) {
        this.exitListener = exitListener
    }

    fun updateText(text: String?) {
        binding.durationText.text = text
    }

    fun updateFollowButton(uid: String?, followStatus: String?) {
        // The follow button is hidden for the current user's own post, a deactivated post, or an
        // anonymous post; both post checks are false when no post is set.
        val curUserfollowing = UserManager.isCurrentUser(uid) || postItem?.isDeactivated() == true ||
                postItem?.isAnonymityPost() == true
        if (curUserfollowing) {
            binding.authorText.setGone()
        } else {
            updateUserBadge(followStatus)
            binding.authorText.setVisible()
        }
    }

    fun updateSpeedLabel() {
        // Exact float matches only; 1.0f and any unlisted speed fall back to the generic label.
        val label = when (videoSpeed) {
            0.75f -> "0.75X"
            1.5f -> "1.5X"
            2.0f -> "2.0X"
            3.0f -> "3.0X"
            else -> "倍速"
        }
        binding.totalTimeText.text = label
    }

    fun updateUserBadge(followStatus: String?) {
        val status = FollowStatus.displayText(followStatus)
        binding.authorText.text = status
        val followStatuses = FollowStatus.from(followStatus)
        // Selected styling marks an existing follow relation, so it is off only for notFollow and
        // followBack.
        binding.authorText.setSelected(
            FollowStatus.notFollow != followStatuses && FollowStatus.followBack != followStatuses
        )
    }

    fun updateSpeedMenu() {
        Logger.d("CorePostVideoDetailPlayerComponent", "cruVideoSpeed: $videoSpeed")
        // Each menu row is paired with the speed it applies, from 0.75x to 3x.
        val speeds = listOf(
            binding.speedMenu.speedOptionOne to 0.75f,
            binding.speedMenu.speedOptionTwo to 1.0f,
            binding.speedMenu.speedOptionThree to 1.5f,
            binding.speedMenu.speedOptionFour to 2.0f,
            binding.speedMenu.speedOptionFive to 3.0f
        )

        speeds.forEach { (view, speed) ->
            view.apply {
                // The row whose speed exactly equals videoSpeed gets weight 500 and the gray
                // colour; every other row gets 400 and white.
                if (videoSpeed == speed) {
                    setFontWeight(500)
                    setTextColor(getColor(ResourceR.color.text_gray_1))
                } else {
                    setFontWeight(400)
                    setTextColor(getColor(ResourceR.color.text_white_2))
                }
                // A click stores the speed, applies it to the player, notifies the listener and
                // closes the menu. The recursive call then re-highlights rows, reattaches
                // listeners and refreshes the label.
                setOnClickListener {
                    videoSpeed = speed
                    player.getPlayer().setPlaybackSpeed(speed)

                    onPlaybackSpeedListener?.invoke(speed)
                    binding.speedMenu.root.visibility = View.GONE
                    updateSpeedMenu()
                }
            }
        }
        updateSpeedLabel()
    }
}
