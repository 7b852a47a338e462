/*
 * Portrait control overlay that wires play/pause, mute, fullscreen and tap-to-hide controls and
 * shows progress as a percentage bar plus "position / duration" text. The mute flag lives in
 * PlaybackProgressStore, so the button flips the stored flag first and then derives the player
 * volume (0 or 1) and the icon from it. attachPlayerView syncs both icons once a player view
 * exists, and updateDuration simply reruns updateProgress.
 */
package com.renvator.video.ui.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.util.Util
import videoplayer.R
import com.renvator.video.databinding.LayoutPortraitControlBinding
import com.renvator.video.ui.BjPlayerView
import playback.PlaybackProgressStore
import java.util.Formatter
import java.util.Locale

@SuppressLint("UnsafeOptInUsageError")
class PortraitControlView(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseControlView(context, attrs) {

    /**
     * Inflated with attachToRoot true on first access; the init block's listeners are that first
     * access, so the layout joins this view during construction.
     */
    private val binding: LayoutPortraitControlBinding by lazy {
        LayoutPortraitControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * One builder and formatter are reused for every progress tick instead of being allocated per
     * call.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Called by backButton; stays a no-op while null.
     */
    var onFullscreenClick: (() -> Unit)? = null

    init {
        binding.playButton.setOnClickListener {
            // 直接调用播放器实例的方法
            if (player.isPlaying()) {
                player.pause()
            } else {
                player.play()
            }
            // Re-reads isPlaying after the toggle to pick the icon.
            updatePlayPauseButton()
        }

        binding.shareButton.setOnClickListener {
            // 切换音频静音
            PlaybackProgressStore.setMuted(!PlaybackProgressStore.isMuted())
            // Volume is read back from the store after the flip, so volume and icon follow the
            // same stored value.
            player.getPlayer()
                .setVolume(if (PlaybackProgressStore.isMuted()) 0f else 1f)
            updateMuteButton()
        }

        binding.backButton.setOnClickListener {
            onFullscreenClick?.invoke()
        }

        // Tapping anywhere on the root shows or hides contentLayout.
        binding.root.setOnClickListener {
            toggleControllerVisibility()
        }
    }


    override fun updateProgress() {
        // Nothing to read until a player view is attached.
        if (playerView == null) return
        val position = player.getPlayer().currentPosition
        val duration = player.getPlayer().duration
        // Skips the bar when duration is zero or unknown (negative), avoiding a bad division; e.g.
        // position 30000 and duration 120000 give 25.
        if (duration > 0) {
            binding.loadingBar.progress = (position.toFloat() / duration * 100).toInt()
        }
        val positionText = Util.getStringForTime(formatBuilder, formatter, position)
        val durationText = Util.getStringForTime(formatBuilder, formatter, duration)
        binding.timeText.text = "$positionText / $durationText"
    }

    fun toggleControllerVisibility() {
        // GONE or INVISIBLE both count as hidden, so the next tap shows the layout.
        val isVisible = binding.contentLayout.visibility == View.VISIBLE
        binding.contentLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setFullscreenButtonVisible(visible: Boolean) {
        binding.backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateMuteButton() {
        val isMuted = PlaybackProgressStore.isMuted()
        val muteIcon = if (isMuted) R.drawable.ic_volume_off else R.drawable.ic_volume_on
        binding.shareButton.setImageResource(muteIcon)
    }

    override fun updateDuration() {
        updateProgress()
    }

    override fun updatePlayPauseButton() {
        val playPauseIcon = if (player.isPlaying()) R.drawable.ic_pause else R.drawable.ic_play
        binding.playButton.setImageResource(playPauseIcon)
    }

    /**
     * 在 attach 之后初始化一次静音按钮
     */
    override fun attachPlayerView(playerView: BjPlayerView) {
        // Super runs first so the player is reachable before the icons read its state.
        super.attachPlayerView(playerView)
        updateMuteButton()
        updatePlayPauseButton()
    }
}
