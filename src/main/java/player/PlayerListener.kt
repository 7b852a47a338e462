/*
 * Every callback has an empty default body, so an implementer overrides only the events it handles
 * and the rest do nothing.
 */
package player

/** Callbacks of the video player view. */
interface PlayerListener {
    fun onReady() {}
    fun onPrepared() {}
    fun onPlayStateChanged(playing: Boolean) {}
    fun onPositionChanged(positionMs: Long) {}
    fun onDurationChanged(durationMs: Long) {}
    fun saveProgress(currentPosition: Long) {}
    fun onBuffering() {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onExpired() {}
    fun onError(code: Int, message: String) {}
    fun onPlayEnded() {}
}
