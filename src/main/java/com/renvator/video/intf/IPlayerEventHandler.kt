package com.renvator.video.intf

import androidx.media3.common.Player

/** Player events as the player's handlers take them, with the progress polling they drive. */
interface IPlayerEventHandler : Player.Listener {
    fun updateDuration() {}
    fun updateProgress() {}
    fun startProgressUpdate() {}
    fun stopProgressUpdate() {}
}
