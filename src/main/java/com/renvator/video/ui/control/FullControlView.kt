/*
 * Full-screen control overlay with top and bottom bars, time labels, a play/pause toggle, a
 * separate play button, an exit button and a playback-speed menu. A single tap cycles the overlay
 * through closing the speed menu, hiding the bars and showing them again, while a double tap
 * toggles playback. Picking a speed sets it directly on the Media3 player and reports it to an
 * optional listener. The base class drives the icon and time labels through updatePlayPauseButton,
 * updateDuration and updatePosition. updatePlayPauseButton also decides whether the central play
 * button may show.
 */
package com.renvator.video.ui.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.media3.common.C
import androidx.media3.common.util.Util
import bb.R
import com.renvator.video.databinding.LayoutFullControllBinding
import com.renvator.video.ui.BjPlayerView
import java.util.Formatter
import java.util.Locale

/**
 * 完整的视频控件，自绘视频控件
 */
@SuppressLint("ClickableViewAccessibility,UnsafeOptInUsageError")
class FullControlView : BaseControlView {
    /**
     * Lazy, but init forces inflation into this view through bindListeners at construction.
     */
    private val binding by lazy {
        LayoutFullControllBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    private var exitListener: (() -> Unit)? = null
    /**
     * Public, and also set by setPlaybackSpeedListener; both write the same field.
     */
    var onPlaybackSpeedListener: ((Float) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        bindListeners()
    }

    private fun bindListeners() {
        // previousButton acts as the exit control here, and its callback stays null until
        // setExitListener is called.
        binding.previousButton.setOnClickListener {
            exitListener?.invoke()
        }
        // nextButton toggles playback and, through updatePlayPauseButton, shows the matching icon;
        // in a state that is neither playing nor paused it only refreshes.
        binding.nextButton.setOnClickListener {
            if (player.isPlaying()) {
                player.pause()
            } else if (player.isPaused()) {
                player.play()
            }
            updatePlayPauseButton()
        }
        // Only starts playback; this button hides only when updatePlayPauseButton next runs.
        binding.playButton.setOnClickListener {
            player.play()
        }
        // Tapping the title opens the speed menu, which closes on a speed pick or on the next
        // single tap.
        binding.titleText.setOnClickListener {
            binding.speedMenu.root.visibility = VISIBLE
        }
        // 添加单击手势检测
        val gestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // 切换控制页面显示状态
                        toggleControls()
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        if (player.isPlaying()) {
                            player.pause()
                        } else if (player.isPaused()) {
                            player.play()
                        }
                        updatePlayPauseButton()
                        return true
                    }
                }
            )
        // 播放速度选项监听器
        val speedOptions =
            listOf(
                binding.speedMenu.speedOption1 to 0.75f,
                binding.speedMenu.speedOption2 to 1.0f,
                binding.speedMenu.speedOption3 to 1.5f,
                binding.speedMenu.speedOption4 to 2.0f,
                binding.speedMenu.speedOption5 to 3.0f
            )

        speedOptions.forEach { (view, speed) ->
            view.setOnClickListener {
                // Goes straight to the underlying Media3 player and then to the listener; for
                // example, tapping speedOption3 sets 1.5 and reports 1.5.
                player.getPlayer().setPlaybackSpeed(speed)
                onPlaybackSpeedListener?.invoke(speed)
                // 关闭速度菜单
                binding.speedMenu.root.visibility = GONE
            }
        }

        // Consuming every touch lets the detector see full tap sequences and tell a single tap
        // from a double tap.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Reads bottomBar; toggleControls sets bottomBar and topBar together, so this check stands for
     * both bars.
     */
    private fun isTopToolbarVisible(): Boolean {
        return binding.bottomBar.visibility == VISIBLE
    }

    private fun isSpeedMenuVisible(): Boolean {
        return binding.speedMenu.root.visibility == VISIBLE
    }

    /**
     * Each tap moves through three states: an open menu closes first, otherwise visible bars hide
     * along with the play button, otherwise the bars show.
     */
    private fun toggleControls() {
        if (isSpeedMenuVisible()) {
            // 如果速度菜单可见，先隐藏菜单
            binding.speedMenu.root.visibility = GONE
        } else if (isTopToolbarVisible()) {
            // 如果工具栏和控制按钮可见，先隐藏控制按钮
            binding.bottomBar.visibility = GONE
            binding.topBar.visibility = GONE
            binding.playButton.visibility = GONE
        } else {
            // 如果控制按钮隐藏，则同时显示工具栏和控制按钮
            binding.bottomBar.visibility = VISIBLE
            binding.topBar.visibility = VISIBLE
            // 只有当视频未在播放时才显示播放按钮
            if (!player.getPlayer().isPlaying()) {
                binding.playButton.visibility = VISIBLE
            }
        }
    }

    override fun updateDuration() {
        if (playerView == null) {
            return
        }
        val duration = player.getPlayer().duration
        // An unknown duration leaves the label unchanged until a later call.
        if (duration == C.TIME_UNSET) {
            return
        }
        // Formatted as m:ss or h:mm:ss, for example 95,000 ms becomes 1:35.
        binding.currentTimeText.text = Util.getStringForTime(formatBuilder, formatter, duration)
    }

    override fun updatePosition() {
        if (playerView == null) {
            return
        }
        val position = player.getPlayer().contentPosition
        // contentPosition excludes ads and is read on each tick of the base progress loop.
        binding.totalTimeText.text = Util.getStringForTime(formatBuilder, formatter, position)
    }

    override fun attachPlayerView(playerView: BjPlayerView) {
        super.attachPlayerView(playerView)
        // The progress view follows the same player view as this overlay.
        binding.progressView.attachPlayerView(playerView)
    }

    // 供外部设置回调
    fun setExitListener(exitListener: () -> Unit) {
        this.exitListener = exitListener
    }

    fun setPlaybackSpeedListener(speedListener: (Float) -> Unit) {
        onPlaybackSpeedListener = speedListener
    }

    override fun updatePlayPauseButton() {
        val drawableRes =
            if (player.isPlaying()) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }
        binding.nextButton.setImageResource(drawableRes)
        // 播放按钮的显示逻辑：播放时隐藏，未播放时且顶部工具栏显示时显示
        binding.playButton.visibility =
            if (player.isPlaying() || !isTopToolbarVisible()) {
                GONE
            } else {
                VISIBLE
            }
    }
}
