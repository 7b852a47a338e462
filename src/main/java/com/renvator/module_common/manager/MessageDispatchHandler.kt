/*
 * Filter that MessageDispatcher consults for its head message; for priorities of 1000 or more it
 * acts on the current top activity and claims the message.
 */
package com.renvator.module_common.manager

import com.renvator.module_common.services.UserService
import com.renvator.module_common.ui.dialog.LAAccountDisableDialog
import com.renvator.module_common.ui.dialog.LAKickedOfflineDialog
import message.Message

/**
 * Handles kicked-offline / account-disabled messages dispatched by MessageDispatcher.
 */
class MessageDispatchHandler : ManagerFilter {

    override fun accept(msg: Message): Boolean {
        // Only handle critical messages
        if (msg.priority < 1000) return false

        // A null containerClz matches whatever activity is on top.
        val foreActivity = AppLifecycle.topActivity

        // Check if message is for this activity
        if (msg.containerClz != null && msg.containerClz != foreActivity.javaClass) {
            return false
        }

        when (msg.priority) {
            1000 -> LAAccountDisableDialog(foreActivity).show()
            1001 -> UserService.startUserBadgeActivity(foreActivity)
            2000 -> LAKickedOfflineDialog.show(foreActivity)
        }

        // Also returns true for an unmatched priority such as 1500, so the dispatcher still
        // removes that message from the queue.
        return true
    }

    companion object {
        fun register() {
            MessageDispatcher.registerHandler(MessageDispatchHandler())
        }
    }
}
