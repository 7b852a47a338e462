package com.renvator.video.intf

import com.renvator.video.ui.BjPlayerView

/** What a control view over the player answers to. */
interface ControlEventHandler {
    fun attachPlayerView(playerView: BjPlayerView)
    fun detach()
    fun cancelProgressUpdate()
    fun updatePosition() {}
    fun updatePlayPauseButton() {}
    fun updatePlayLoadState(isLoading: Boolean) {}
}
