package com.renvator.video.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvator.video.BjVideoPlayer
import player.PlayerListener

/** Stand-in for the video player view (a renderer): it keeps the source and listener, plays nothing. */
class BjPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var listener: PlayerListener? = null
    var source: String? = null
        private set
    private val videoPlayer by lazy { BjVideoPlayer.create(context, false) }

    fun getPlayer(): BjVideoPlayer = videoPlayer

    fun setSource(uri: String) {
        source = uri
    }

    fun pause() {}

    fun release() {
        source = null
    }

    fun seekTo(positionMs: Long) {}

    fun applyVolume(volume: Float) {}
}
