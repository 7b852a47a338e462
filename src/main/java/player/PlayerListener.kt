package player

/** Callbacks of the video player view. */
interface PlayerListener {
    fun onReady() {}
    fun onPlayStateChanged(playing: Boolean) {}
    fun onPositionChanged(positionMs: Long) {}
    fun onBuffering() {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onExpired() {}
}
