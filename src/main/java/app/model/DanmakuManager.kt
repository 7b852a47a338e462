package app.model

/**
 * The post kinds that play as video.
 */
object DanmakuManager {
    /** A post whose itemType is "video". */
    fun isVideoType(itemType: String?): Boolean = itemType == "video"
}
