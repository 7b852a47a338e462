/*
 * Base for playback control overlays: attachPlayerView stores the view, takes its BjVideoPlayer
 * and registers this as a listener, and detach reverses that and stops the progress loop. The
 * callbacks for playing changes, playback state changes and errors each end in notifyStateChanged.
 * That method reads the player's state and hands it to onStateChanged for subclasses.
 * startProgressUpdate runs a main-thread coroutine that calls updatePosition on an interval until
 * cancelProgressUpdate. When playback stops within bufferingThresholdMs of a buffering start, the
 * play/pause refresh is deferred and skipped if playback has resumed.
 */
package com.renvator.video.ui.control

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import player.PlayerState
import com.renvator.video.BjVideoPlayer
import com.renvator.video.intf.IPlayerEventHandler
import com.renvator.video.ui.BjPlayerView
import com.renvator.video.intf.ControlEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseControlView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ControlEventHandler, IPlayerEventHandler {
    var playerView: BjPlayerView? = null
    val TAG: String = javaClass.simpleName
    /**
     * Set only by attachPlayerView, so reading it before attach throws; this is why
     * unregisterHandler and notifyStateChanged check isInitialized first.
     */
    lateinit var player: BjVideoPlayer
    /**
     * The Main dispatcher keeps the progress loop and the deferred button refresh on the UI
     * thread, and SupervisorJob keeps one failing child from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var progressJob: Job? = null
    /**
     * Window in ms after a buffering start; a playback stop inside it is rechecked after this same
     * delay instead of refreshing the button at once.
     */
    private var bufferingThresholdMs: Long = 400L
    fun registerHandler() {
        player.addListener(this)
    }

    fun unregisterHandler() {
        // Lets detach be called before any attach; it then returns without touching the listener
        // or the progress job.
        if (!::player.isInitialized) {
            return
        }
        player.removeListener(this)
        cancelProgressUpdate()
    }

    fun notifyStateChanged() {
        if (!::player.isInitialized) {
            return
        }
        val state = player.getState()
        Log.d(TAG, "notifyPlayerStateChanged: $state")
        onStateChanged(state)
    }

    open fun onStateChanged(state: PlayerState) {}

    /**
     * Subclasses override this to change the gap between updatePosition calls, and it is read
     * again on every loop pass.
     */
    open fun getDefaultProgressInterval(): Long = 1000L
    private fun progressUpdateInterval(): Long = getDefaultProgressInterval()

    override fun updateDuration() {
        super<IPlayerEventHandler>.updateDuration()
    }

    override fun detach() {
        Log.d(TAG, "detach: $tag")
        unregisterHandler()
        playerView = null
    }

    override fun startProgressUpdate() {
        // Cancelling first keeps a single loop running even if this is called repeatedly.
        cancelProgressUpdate()
        progressJob =
            scope.launch {
                // updatePosition runs before the first delay, so the label updates at once and
                // then every interval, for example at 0, 1000 and 2000 ms with the default.
                while (isActive) {
                    updatePosition()
                    delay(progressUpdateInterval())
                }
            }.apply { start() }
    }

    override fun attachPlayerView(playerView: BjPlayerView) {
        Log.d(TAG, "attach: $tag")
        this.playerView = playerView
        player = playerView.getPlayer()
        registerHandler()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Stays zero until the first STATE_BUFFERING, so before any buffering the elapsed time is huge
     * and the button refreshes at once.
     */
    private var bufferStartTime: Long = 0

    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
        super.onEvents(player, events)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            updatePlayPauseButton()
        } else {
            // Example: buffering begins at t=5000 ms and isPlaying turns false at t=5250; 250 <
            // 400, so the refresh waits 400 ms and happens only if playback has not resumed.
            if (System.currentTimeMillis() - bufferStartTime < bufferingThresholdMs) {
                scope.launch {
                    delay(bufferingThresholdMs)
                    // 缓冲仍在进行时更新 UI
                    if (!player.isPlaying()) {
                        updatePlayPauseButton()
                    }
                }
            } else {
                updatePlayPauseButton()
            }
        }
        notifyStateChanged()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> { // 缓冲中
                // Only buffering is timestamped; every other state goes straight on to
                // notifyStateChanged.
                bufferStartTime = System.currentTimeMillis()
            }
        }
        notifyStateChanged()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        notifyStateChanged()
    }

    override fun updatePlayPauseButton() {
        super.updatePlayPauseButton()
    }

    override fun updatePlayLoadState(isLoading: Boolean) {
        super.updatePlayLoadState(isLoading)
    }

    override fun cancelProgressUpdate() {
        progressJob?.cancel()
        progressJob = null
    }
}
