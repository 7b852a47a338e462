package app.chat.model

/**
 * 目标页面。
 */
sealed class Destination {
    /** 首页 */
    object HomeDestination : Destination()

    /** 聊天列表页 */
    object ChatDestination : Destination()

    /** 订单列表页 */
    object OrderDestination : Destination()

    /** 我的信息页 */
    object MineDestination : Destination()

    /** URL */
    class UrlDestination(val index: Int, val url: String?) : Destination()
}
