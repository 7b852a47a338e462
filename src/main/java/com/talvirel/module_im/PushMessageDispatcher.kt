package com.talvirel.module_im

import app.chat.model.LAPushMessage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a push to the registered handlers in order until one takes it: a received push to
 * [IMEventFilter.rejects], a tapped one to [IMEventFilter.accepts].
 */
object PushMessageDispatcher {
    private val handlers = CopyOnWriteArrayList<IMEventFilter>()

    fun registerHandler(handler: IMEventFilter) {
        handlers.addIfAbsent(handler)
    }

    fun getHandlerCount() = handlers.size

    fun dispatchMessage(message: LAPushMessage): Boolean = handlers.any { it.rejects(message) }

    fun dispatchMessageClicked(message: LAPushMessage): Boolean = handlers.any { it.accepts(message) }
}
