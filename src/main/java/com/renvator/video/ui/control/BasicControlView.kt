/*
 * Minimal control overlay: one button calls the exit callback, another toggles play/pause and
 * shows the matching icon, and a single tap anywhere toggles playback. The time labels are filled
 * from the underlying Media3 player through the base class's duration and progress hooks.
 * Attaching also wires the embedded progress view to the same player view.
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
import com.renvator.video.databinding.LayoutBasicControllBinding
import com.renvator.video.ui.BjPlayerView
import java.util.Formatter
import java.util.Locale

/**
 * 无如何loading,toast等分散注意力的东西，只有两点事件
 */
@SuppressLint("ClickableViewAccessibility,UnsafeOptInUsageError")
class BasicControlView : BaseControlView {
    /**
     * Lazy, but init reaches it through bindListeners, so the layout is inflated and added to this
     * view during construction.
     */
    private val binding by lazy {
        LayoutBasicControllBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var exitListener: (() -> Unit)? = null

    /**
     * Reused by both time-label updates, so each call formats into the same buffer.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        bindListeners()
    }

    /**
     * Every handler here reads player, so they assume attachPlayerView has already run.
     */
    private fun bindListeners() {
        binding.playButton.setOnClickListener {
            exitListener?.invoke()
        }
        binding.fullscreenButton.setOnClickListener {
            if (player.isPlaying()) {
                player.pause()
            } else if (player.isPaused()) {
                player.play()
            }
            updatePlayPauseButton()
        }
        // onSingleTapConfirmed fires only once a double tap is ruled out, so a tap reacts after a
        // short wait.
        val gestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        if (player.isPlaying()) {
                            player.pause()
                        } else if (player.isPaused()) {
                            player.play()
                        }
                        return true
                    }
                }
            )

        // Returning true consumes every touch on the root, so the detector sees the whole gesture
        // sequence.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    fun setBottomPadding(bottomPadding: Int) {
        // setPadding takes pixels; the top is fixed at 60 and only the bottom comes from the
        // caller.
        binding.bottomBar.setPadding(0, 60, 0, bottomPadding)
    }

    fun setTopPadding(topPadding: Int) {
        // Same pattern: the caller sets the top and the bottom stays at 30 px.
        binding.controlsLayout.setPadding(0, topPadding, 0, 30)
    }

    override fun updateDuration() {
        if (playerView == null) {
            return
        }
        val duration = player.getPlayer().duration
        // Duration is unknown until the media is prepared; the label then keeps its previous text.
        if (duration == C.TIME_UNSET) {
            return
        }
        // Milliseconds become m:ss or h:mm:ss, for example 3,725,000 becomes 1:02:05.
        binding.currentTimeText.text = Util.getStringForTime(formatBuilder, formatter, duration)
    }

    override fun updatePosition() {
        if (playerView == null) {
            return
        }
        // Position within the content, excluding any inserted ads; this runs on each progress-loop
        // tick.
        val position = player.getPlayer().contentPosition
        binding.totalTimeText.text = Util.getStringForTime(formatBuilder, formatter, position)
    }

    override fun attachPlayerView(playerView: BjPlayerView) {
        super.attachPlayerView(playerView)
        // The progress view gets the same player view, so it tracks the same playback.
        binding.progressView.attachPlayerView(playerView)
    }

    fun setExitListener(exitListener: () -> Unit) {
        this.exitListener = exitListener
    }

    override fun updatePlayPauseButton() {
        val drawableRes =
            if (player.isPlaying()) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }
        // The play/pause icon lives on fullscreenButton, the same button whose click toggles
        // playback.
        binding.fullscreenButton.setImageResource(drawableRes)
    }
}
