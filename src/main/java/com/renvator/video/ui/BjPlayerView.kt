/*
 * Wraps one BjVideoPlayer in a FrameLayout; getPlayer creates it on first need and release drops
 * it. play loads the URL, applies the speed and surface, then wires up the listener and control
 * views. pause and stop report the position through listener.saveProgress. setSpeed,
 * setPlayWhenReady and applyVolume also create a player if none exists.
 */
package com.renvator.video.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renvator.video.BjVideoPlayer
import com.renvator.video.databinding.LayoutPlayerBinding
import com.renvator.video.ui.control.BaseControlView
import player.PlayerListener

/**
 * 播放器视图：自己的 BjVideoPlayer 画到 SurfaceView，事件经 PlayerEventHub 交给 listener；
 * 控制层在每次加载后重新挂上（loadUrl 会移除所有外部监听）。
 */
class BjPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private val eventHub = PlayerEventHub()
    private val controlViews = ArrayList<BaseControlView>()
    private var listener: PlayerListener? = null
    private var player: BjVideoPlayer? = null

    /**
     * False while no player exists.
     */
    val isPlaying: Boolean get() = player?.isPlaying() == true

    fun getPlayer(): BjVideoPlayer =
        player ?: BjVideoPlayer.create(context, true).also { player = it }

    /**
     * The listener reaches the event hub only on the next play call.
     */
    fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    /**
     * The list is not checked for duplicates, so a view added twice is attached twice.
     */
    fun addControlView(controlView: BaseControlView) {
        controlViews.add(controlView)
    }

    fun bindControlView(controlView: BaseControlView) = addControlView(controlView)

    fun setSource(uri: String) = play(uri)

    fun play(url: String, speed: Float = 1f) {
        val player = getPlayer()
        player.loadUrl(url)
        player.getPlayer().setPlaybackSpeed(speed)
        player.setSurfaceView(binding.videoSurface)
        listener?.let { eventHub.setListener(it) }
        eventHub.attachPlayer(player)
        eventHub.startProgressUpdate()
        controlViews.forEach { it.attachPlayerView(this) }
    }

    fun resume() {
        player?.play()
    }

    fun pause() {
        val player = player ?: return
        player.pause()
        listener?.saveProgress(getCurrentPosition())
    }

    fun stop() {
        val player = player ?: return
        // The position is read before the hub and controls detach and the player stops.
        listener?.saveProgress(getCurrentPosition())
        eventHub.detachPlayer()
        controlViews.forEach { it.detach() }
        player.stop()
    }

    fun release() {
        stop()
        player?.release()
        // Clearing the reference means the next getPlayer call builds a new player.
        player = null
    }

    /**
     * Returns 0 when no player exists.
     */
    fun getCurrentPosition(): Long = player?.getPlayer()?.currentPosition ?: 0L

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun setSpeed(speed: Float) = getPlayer().getPlayer().setPlaybackSpeed(speed)

    fun setPlayWhenReady(playWhenReady: Boolean) {
        getPlayer().getPlayer().playWhenReady = playWhenReady
    }

    fun applyVolume(volume: Float) {
        getPlayer().getPlayer().volume = volume
    }
}
