/*
 * Seek-bar control whose progress, buffer and max are all content milliseconds, refreshed every 50
 * ms. While the user drags, a flag and a cancelled update stop playback position from overwriting
 * the thumb; on release it seeks to the thumb value, clears the flag and restarts updates.
 */
package com.renvator.video.ui.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.media3.common.C
import com.renvator.video.databinding.LayoutProgressControlBinding
import com.renvator.video.ui.widget.VideoSeekView

class ProgressControlView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseControlView(context, attrs) {

    /**
     * True only between touch start and touch stop; updateProgress returns early while set.
     */
    private var seeking = false
    private val binding: LayoutProgressControlBinding by lazy {
        LayoutProgressControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.seekView.setOnSeekBarChangeListener(object : VideoSeekView.OnSeekChangeListener {
            override fun onProgressChanged(seekBar: VideoSeekView, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: VideoSeekView) {
                seeking = true
                cancelProgressUpdate()
            }

            override fun onStopTrackingTouch(seekBar: VideoSeekView) {
                // Progress is already milliseconds because max comes from duration.
                player.getPlayer().seekTo(seekBar.progress.toLong())
                seeking = false
                startProgressUpdate()
            }
        })
    }

    override fun getDefaultProgressInterval(): Long {
        return 50L
    }

    override fun updateProgress() {
        if (playerView == null || seeking) {
            return
        }
        val position = player.getPlayer().contentPosition
        val bufferedPosition = player.getPlayer().bufferedPosition
        // Int holds about 24.8 days of milliseconds.
        binding.seekView.progress = position.toInt()
        binding.seekView.secondaryProgress = bufferedPosition.toInt()
    }

    override fun updateDuration() {
        if (playerView == null) {
            return
        }
        val duration = player.getPlayer().duration
        // Max keeps its previous value while duration is still unknown.
        if (duration != C.TIME_UNSET) {
            binding.seekView.max = duration.toInt()
        }
    }
}
