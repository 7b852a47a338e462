package playback

/** Remembers each video's last position and the mute setting while the app runs. */
object PlaybackProgressStore {
    private val progress = HashMap<String, Long>()
    private var muted = false

    fun getProgress(videoId: String): Long = progress[videoId] ?: 0L

    fun saveProgress(videoId: String, positionMs: Long) {
        progress[videoId] = positionMs
    }

    fun isMuted(): Boolean = muted

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    fun getVolume(): Float = if (muted) 0f else 1f
}
