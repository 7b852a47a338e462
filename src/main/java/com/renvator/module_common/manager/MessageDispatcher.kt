package com.renvator.module_common.manager

import com.renvator.module_common.services.HomeNavigator
import core.ActivityHolder
import message.Message
import app.util.Logger
import java.util.PriorityQueue

/**
 * Message dispatcher with priority-based queue.
 * Handles routing messages to appropriate UI handlers based on priority and context.
 */
object MessageDispatcher {

    const val TAG = "Kafka"

    /**
     * Orders by priority descending, e.g. 2000, then 1001, then 1000. Messages with equal priority
     * have no guaranteed order in PriorityQueue.
     */
    private val PRIORITY_ORDER = Comparator<Message> { a, b -> b.priority - a.priority }

    /** Priority-ordered message queue. Higher priority = processed first. */
    private val queue = PriorityQueue<Message>(PRIORITY_ORDER)

    /** Registered message handlers. */
    private val handlers = ArrayList<ManagerFilter>()

    /** Whether a message has been handled in current cycle. */
    private var handled = false

    /**
     * Registers a message handler.
     */
    fun registerHandler(handler: ManagerFilter) {
        Logger.debugTagged(TAG, "registerHandler: $handler")
        handlers.add(handler)
    }

    /**
     * Unregisters a message handler.
     */
    fun unregisterHandler(handler: ManagerFilter) {
        Logger.debugTagged(TAG, "unregisterHandler: $handler")
        handlers.remove(handler)
    }

    /**
     * Adds a message to the queue.
     *
     * @param msg Message to enqueue
     * @param clearOthers Whether to drop queued messages with the same priority first
     */
    @Synchronized
    fun enqueue(msg: Message, clearOthers: Boolean = false) {
        if (clearOthers) {
            // Drops earlier messages of the same priority, so only this new one of that priority
            // remains.
            queue.removeIf { it.priority == msg.priority }
        }
        queue.offer(msg)
        Logger.debugTagged(TAG, "enqueue: $msg")
        // Tries delivery at once. A message that cannot be shown now waits for the next enqueue or
        // resetAndDispatch.
        dispatch()
    }

    /**
     * Clears the entire message queue.
     */
    @Synchronized
    fun clearQueue() {
        queue.clear()
    }

    /**
     * Removes the head (highest-priority) message from queue.
     */
    @Synchronized
    fun removeHead() {
        queue.poll()
    }

    /**
     * Resets handled flag and dispatches the next queued message.
     */
    fun resetAndDispatch() {
        // Clearing the flag lets a message below priority 1000 be dispatched again.
        handled = false
        dispatch()
    }

    /**
     * Dispatches the current head message to handlers.
     */
    @Synchronized
    fun dispatch() {
        Logger.debugTagged(TAG, "dispatch: start, handler size=${handlers.size}")
        // Messages stay queued while the app is in the background.
        if (ActivityHolder.isInBackground()) {
            Logger.debugTagged(TAG, "dispatch: in background, return")
            return
        }
        // Skip while the splash is on top
        if (AppLifecycle.topActivity.javaClass == HomeNavigator.instance.getSplashActivity()) return
        val msg = queue.peek() ?: return
        // After one message is handled, only priorities of 1000 or above are dispatched until
        // resetAndDispatch clears the flag.
        if (handled && msg.priority < 1000) return

        Logger.debugTagged(TAG, "dispatch: $msg")
        // Handlers are tried in registration order, and the first to accept wins. If none accepts,
        // the message stays at the head.
        handlers.forEach { handler ->
            if (handler.accept(msg)) {
                handled = true
                removeHead()
                return
            }
        }
    }
}
