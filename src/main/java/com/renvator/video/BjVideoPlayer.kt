/*
 * Wraps one ExoPlayer per object and offers load, play, pause, seek, stop and release calls, with
 * a companion that keeps one shared object. createPlayer must run first: it builds the player,
 * optionally with a media source factory from PlayerMediaFactory, and registers this object as a
 * listener so playback errors set hasError. Outside listeners go through addListener and are kept
 * in a list, which loadUrl, stop and release empty, so callers add them again after those calls.
 * getState combines the error flag and the player's state into one PlayerState.
 */
package com.renvator.video

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import player.PlayerMediaFactory
import player.PlayerState

/**
 *
 * 单例
 *
 * 一个 exoplayer，控制全局
 */
class BjVideoPlayer : Player.Listener {

    companion object PlayerFactory {

        const val TAG = "BjVideoPlayer"
        private var instance: BjVideoPlayer? = null

        @Synchronized
        fun getOrCreate(context: Context, useInternalMediaFactory: Boolean): BjVideoPlayer {
            if (instance == null) {
                val player = BjVideoPlayer()
                player.createPlayer(context, useInternalMediaFactory)
                instance = player
            }
            return instance!!
        }

        /**
         * Builds a separate object that is not stored in instance, so releasing it leaves the
         * shared one untouched.
         */
        fun create(context: Context, useInternalMediaFactory: Boolean): BjVideoPlayer {
            val player = BjVideoPlayer()
            player.createPlayer(context, useInternalMediaFactory)
            return player
        }

        fun releaseInstance() {
            instance?.release()
            instance = null
        }
    }

    private lateinit var exo: ExoPlayer
    /**
     * Holds only listeners added through addListener; the registration of this object made in
     * createPlayer is not in it, so removeAllListeners never detaches it.
     */
    private val listeners = ArrayList<Player.Listener>()
    /**
     * Set by onPlayerError and cleared only by loadUrl, so getState reports ERROR until a new URL
     * is loaded.
     */
    private var hasError = false
    var currentUrl = ""

    private fun removeAllListeners() {
        if (listeners.isNotEmpty()) {
            listeners.forEach {
                exo.removeListener(it)
            }
            listeners.clear()
        }
    }

    fun addListener(listener: Player.Listener) {
        checkInitialized()
        exo.addListener(listener)
        listeners.add(listener)
        Log.d(TAG, "addListener: ")
    }

    fun setSurfaceView(surfaceView: SurfaceView) {
        checkInitialized()
        exo.setVideoSurfaceView(surfaceView)
    }

    fun checkInitialized() {
        check(::exo.isInitialized) { "Player must be initialized" }
    }

    fun getPlayer(): ExoPlayer {
        checkInitialized()
        return exo
    }

    /**
     * Reads exo without checkInitialized, so createPlayer must have run. A READY player that is
     * not playing maps to PAUSED; for example READY with isPlaying false gives PAUSED.
     */
    fun getState(): PlayerState {
        if (hasError) return PlayerState.ERROR

        return when (exo.playbackState) {
            Player.STATE_IDLE -> PlayerState.IDLE
            Player.STATE_READY -> {
                if (exo.isPlaying) PlayerState.PLAYING
                else PlayerState.PAUSED
            }
            Player.STATE_BUFFERING -> PlayerState.BUFFERING
            Player.STATE_ENDED -> PlayerState.ENDED
            else -> PlayerState.IDLE
        }
    }

    /**
     * 初始化播放器
     */
    fun createPlayer(context: Context, useInternalMediaFactory: Boolean) {
        // A second call throws here instead of building a second player.
        check(!::exo.isInitialized) {
            "Player has been initialized"
        }


        val builder = ExoPlayer.Builder(context)

        if (useInternalMediaFactory) {
            builder.setMediaSourceFactory(
                PlayerMediaFactory().createMediaSourceFactory(context)
            )
        }

        // 创建实例
        exo = builder
            .build()
            .also {
                it.addListener(this)
            }
    }


    override fun onEvents(player: Player, events: Player.Events) {
        events.containsAny(
            Player.EVENT_PLAY_WHEN_READY_CHANGED,
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED
        )

        events.containsAny(
            Player.EVENT_REPEAT_MODE_CHANGED,
        )
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> {
                Log.d(TAG, "onPlaybackStateChanged: STATE_BUFFERING")
            }

            Player.STATE_READY -> {
                Log.d(TAG, "onPlaybackStateChanged: STATE_READY")

            }

            Player.STATE_IDLE -> {
                Log.d(TAG, "onPlaybackStateChanged: STATE_IDLE")

            }

            Player.STATE_ENDED -> {
                Log.d(TAG, "onPlaybackStateChanged: STATE_ENDED")

            }

        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.d(TAG, "onPlayerError: code=${error.errorCode}, msg=${error.message}")
        hasError = true
    }

    fun isBuffering(): Boolean {
        return exo.playbackState == Player.STATE_BUFFERING
    }

    fun isPaused(): Boolean {
        // True only in READY with playWhenReady off; BUFFERING or IDLE with playback paused gives
        // false.
        return exo.playbackState == Player.STATE_READY && !exo.playWhenReady
    }

    fun isPlaying(): Boolean {
        return exo.isPlaying
    }

    @OptIn(UnstableApi::class) fun release() {
        checkInitialized()

        removeAllListeners()

        if (!exo.isReleased) {
            // 释放播放器
            exo.release()
        }

        // Clears the singleton only when this is the shared object, so objects from create never
        // reset it.
        if (instance == this) {
            instance = null
        }

        Log.d(TAG, "release: ")
    }

    fun pause() {
        checkInitialized()
        exo.pause()

        Log.d(TAG, "pause: ")
    }

    fun play() {
        checkInitialized()
        exo.play()

        Log.d(TAG, "play: ")
    }

    fun loadUrl(url: String) {
        checkInitialized()
        removeAllListeners()

        hasError = false
        currentUrl = url
        // stop runs before the new item is set; with playWhenReady on and REPEAT_MODE_ONE, the URL
        // starts as soon as it is ready and loops, and prepare starts the loading.
        exo.stop()
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.playWhenReady = true
        exo.repeatMode = Player.REPEAT_MODE_ONE
        exo.prepare()
    }

    fun removeListener(listener: Player.Listener) {
        checkInitialized()

        // Only listeners in the tracked list are detached from exo, so one added directly through
        // getPlayer stays registered.
        if (listeners.contains(listener)) {
            exo.removeListener(listener)
        }
        listeners.remove(listener)

        Log.d(TAG, "removeListener: ")
    }

    fun seekTo(positionMs: Long) {
        Log.d(TAG, "seek: $positionMs")
        checkInitialized()
        exo.seekTo(positionMs)
    }



    fun stop() {
        checkInitialized()

        removeAllListeners()

        exo.stop()
        // Detaches the video output, so setSurfaceView is needed again before the next video
        // shows.
        exo.clearVideoSurface()

        Log.d(TAG, "stop: ")
    }
}
