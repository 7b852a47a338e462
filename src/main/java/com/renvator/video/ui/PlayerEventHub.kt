/*
 * Relays events from an attached BjVideoPlayer's Media3 player to one PlayerListener, filtering
 * out short pauses and buffering stalls and polling the playback position. attachPlayer registers
 * the hub with the player and setListener sets the receiver; every forward checks for null, so
 * either can come first. Delayed checks and the position loop run as coroutines on the main
 * dispatcher in scope. A 403 HTTP response anywhere in an error's cause chain is reported as
 * expiry instead of a generic error. detachPlayer reports playback as stopped and drops both
 * references, while release also cancels scope.
 */
package com.renvator.video.ui

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.HttpDataSource
import com.renvator.video.BjVideoPlayer
import com.renvator.video.intf.IPlayerEventHandler
import player.PlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerEventHub : IPlayerEventHandler {

    companion object {
        const val TAG = "PlayerEventHub"
    }

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and the Main dispatcher
     * runs coroutine callbacks on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var progressJob: Job? = null

    private var listener: PlayerListener? = null

    private var player: BjVideoPlayer? = null

    /**
     * Set when the player enters buffering; while it is still 0, any pause counts as past the
     * threshold.
     */
    private var lastPlaybackStartMillis = 0L

    /**
     * Milliseconds a pause or buffering state must last before it is reported.
     */
    private var pauseThreshold = 400L

    override fun updateDuration() {
        player?.let { player ->
            val duration = player.getPlayer().contentDuration

            // contentDuration is TIME_UNSET while unknown, so nothing is sent until the duration
            // is known.
            if (duration == C.TIME_UNSET)
                return

            listener?.onDurationChanged(duration)
        }
    }

    override fun updateProgress() {
        player?.let { player ->
            Log.d(TAG, "updateProgress: $this")
            listener?.onPositionChanged(
                positionMs = player.getPlayer().contentPosition,
            )
        }
    }

    override fun startProgressUpdate() {
        Log.d(TAG, "startProgressUpdate")
        // Cancelling the previous job keeps at most one position loop running after repeated
        // calls.
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                updateProgress()
                delay(1000L)
            }
        }
    }

    fun attachPlayer(player: BjVideoPlayer) {
        Log.d(TAG, "attachPlayer $this")
        this.player = player
        player.addListener(this)
    }

    fun detachPlayer() {
        Log.d(TAG, "detachPlayer $this")
        // Sent before the listener is cleared, so the last state it sees is stopped.
        listener?.onPlayStateChanged(false)
        player?.removeListener(this)

        stopProgressUpdate()

        listener = null
        player = null
    }


    /**
     * Walks the cause chain starting with the error itself; a PlaybackException caused by an
     * InvalidResponseCodeException with code 403 returns true, while code 404 keeps walking and
     * returns false unless a 403 appears further down.
     */
    fun findExpiredError(error: PlaybackException): Boolean {
        var t: Throwable? = error

        while (t != null) {
            if (t is HttpDataSource.InvalidResponseCodeException) {
                Log.d(TAG, "findExpiredError: yes, ${t.responseCode}")
                if (t.responseCode == 403) {
                    return true
                }
            }
            t = t.cause
        }
        return false
    }

    fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super<IPlayerEventHandler>.onEvents(player, events)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super<IPlayerEventHandler>.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            listener?.onPlayStateChanged(true)

        } else {

            // A pause shortly after buffering started is only reported if playback is still stopped after the threshold
            val elapsed = System.currentTimeMillis() - lastPlaybackStartMillis
            // Example: buffering began at 1000 ms and the pause comes at 1200 ms, so 200 < 400 and
            // the stop is reported only if the player is still not playing at about 1600 ms.
            if (elapsed < pauseThreshold) {
                scope.launch {
                    delay(pauseThreshold)
                    if (player?.isPlaying() == false) {
                        listener?.onPlayStateChanged(false)
                    }
                }
            } else {
                listener?.onPlayStateChanged(false)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

        Log.d(TAG, "onPlaybackStateChanged: $playbackState")
        when (playbackState) {
            Player.STATE_READY -> {
                listener?.onReady()
            }

            Player.STATE_BUFFERING -> {
                lastPlaybackStartMillis = System.currentTimeMillis()

                // Buffering is reported only if the player still isn't playing after the
                // threshold, so short stalls never reach the listener.
                scope.launch {
                    delay(pauseThreshold)
                    if (player?.isPlaying() == false )
                    {
                        listener?.onBuffering()
                    }
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {

        // Expiry replaces the error callback; otherwise a null message is forwarded as an empty
        // string.
        if (findExpiredError(error)) {
            listener?.onExpired()
        } else
            listener?.onError(error.errorCode, error.message ?: "")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        listener?.onVideoSizeChanged(videoSize.width, videoSize.height)
    }

    fun release() {
        detachPlayer()
        // Cancelling the scope also stops pending delayed checks, and no coroutine can be launched
        // from it afterwards.
        scope.cancel()
    }

    override fun stopProgressUpdate() {
        Log.d(TAG, "stopProgressUpdate")
        progressJob?.cancel()
        progressJob = null
    }
}
