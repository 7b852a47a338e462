/*
 * Compact control with a progress indicator in milliseconds, a remaining-time label and a mute
 * icon, refreshed every 100 ms. The icon flips the mute flag in PlaybackProgressStore, applies
 * volume 0 or 1 from it and redraws itself; attachPlayerView syncs the icon once the player is
 * available.
 */
package com.renvator.video.ui.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.media.MediaFrameExtractor
import res.R
import com.renvator.video.databinding.LayoutSimpleControlBinding
import com.renvator.video.ui.BjPlayerView
import playback.PlaybackProgressStore
import java.util.Formatter
import java.util.Locale

@SuppressLint("UnsafeOptInUsageError")
class SimpleControlView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseControlView(context, attrs) {

    private val binding: LayoutSimpleControlBinding
            by lazy {
                LayoutSimpleControlBinding.inflate(LayoutInflater.from(context), this, true)
            }
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    override fun getDefaultProgressInterval(): Long {
        return 100L
    }

    override fun updateDuration() {
        val duration = player.getPlayer().duration
        // A negative (unknown) duration becomes a max of 0.
        binding.progressIndicator.max = duration.coerceAtLeast(0L).toInt()
    }

    override fun updateProgress() {
        if (playerView == null) {
            return
        }
        // This local shadows the inherited player, so the lines below use the underlying player
        // object directly.
        val player = player.getPlayer()
        val duration = player.duration
        val position = player.currentPosition
        // E.g. duration 90000 and position 15000 give 75000 ms left; an unknown duration shows 0.
        val remaining: Long = if (duration < 0L) 0L else duration - position
        val timeText = MediaFrameExtractor.formatTime(formatBuilder, formatter, remaining)
        binding.progressIndicator.progress = position.toInt()
        binding.label.text = timeText
    }

    override fun attachPlayerView(playerView: BjPlayerView) {
        super.attachPlayerView(playerView)
        updateMuteButton()
    }

    /**
     * Binding is lazy, so this block can access it even though it is declared after the property
     * initializers.
     */
    init {
        binding.icon.setOnClickListener {
            PlaybackProgressStore.setMuted(!PlaybackProgressStore.isMuted())
            player.getPlayer()
                .setVolume(if (PlaybackProgressStore.isMuted()) 0f else 1f)
            updateMuteButton()
        }
    }

    /**
     * Icon resources come from res.R here.
     */
    private fun updateMuteButton() {
        val isMuted = PlaybackProgressStore.isMuted()
        val muteIcon = if (isMuted) R.drawable.ic_volume_off else R.drawable.ic_volume_on
        binding.icon.setImageResource(muteIcon)
    }

}
