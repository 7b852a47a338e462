/*
 * Invisible control that logs each player state change and passes it to an optional callback; the
 * progress and play/pause hooks do nothing.
 */
package com.renvator.video.ui.control

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import player.PlayerState

class StateListenerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseControlView(context, attrs) {

    private val tag: String = "StateListenerControlView"
    /**
     * Shares its name with the overridden method; the invoke call below resolves to this property.
     */
    var onStateChanged: ((PlayerState) -> Unit)? = null

    override fun onStateChanged(state: PlayerState) {
        Log.d(tag, "onPlayerStateChanged: ${state}")
        onStateChanged?.invoke(state)
    }

    override fun updateProgress() {}
    override fun updatePlayPauseButton() {}
}
