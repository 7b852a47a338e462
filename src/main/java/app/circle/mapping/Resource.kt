/*
 * Describes one media item of a post as an immutable value.
 */
package app.circle.mapping

/**
 * Every string field defaults to empty, but width, height and size have no defaults and must
 * always be given.
 */
data class Resource(
    /**
     * 网络url地址
     */
    val imageUrl: String = "",

    /**
     * 媒体模式
     */
    val type: String = "",

    /**
     * 扩展信息
     */
    val extInfo: String = "",

    /**
     * 图片/视频的宽度
     */
    val width: Int,

    /**
     * 图片/视频的高度
     */
    val height: Int,

    /**
     * 图片/视频的格式
     */
    val format: String = "",

    /**
     * 图片/视频的大小
     */
    val size: Long,

    /**
     * md5信息
     */
    val md5: String = "",
)
