package app.model

/** Tells a video post from the others by its itemType, which the server sets to "video". */
object DanmakuManager {
    val instance: DanmakuManager get() = this

    fun isVideo(itemType: String?): Boolean = "video".equals(itemType, ignoreCase = true)

    fun isVideoType(itemType: String?): Boolean = isVideo(itemType)
}
