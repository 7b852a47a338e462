package app.push

import message.Message

/**
 * A push's content as the popups queue it in MessageDispatcher, over any activity: the higher
 * [priority] shows first.
 */
interface PushPayload : Message {
    override val containerClz: Class<*>?
        get() = null

    fun toJson(): String
}
