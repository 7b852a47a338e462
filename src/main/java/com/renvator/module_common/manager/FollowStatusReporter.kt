/*
 * Posts a user follow event carrying the user id and status through the event bus helper.
 */
package com.renvator.module_common.manager

import app.event.UserFollowEvent
import events.EventBusHelper

object FollowStatusReporter {
    fun reportFollowStatus(cruUserId: String?, followStatus: String) {
        EventBusHelper.post(
            UserFollowEvent(cruUserId, followStatus)
        )
    }
}
