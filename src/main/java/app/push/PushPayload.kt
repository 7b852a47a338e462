package app.push

/**
 * A push's content as the popups queue it: the higher [priority] shows first.
 */
interface PushPayload {
    val priority: Int

    fun toJson(): String
}
