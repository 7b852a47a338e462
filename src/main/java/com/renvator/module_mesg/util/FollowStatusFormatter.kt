/*
 * Maps status "4" to mutual follow and null to not-following; other values pass through unchanged.
 */
package com.renvator.module_mesg.util

import follow.FollowStatus

object FollowStatusFormatter {
    fun formatFollowStatus(status: String?): String {
        return if (status == "4") {
            // "4" 对应互相关注
            FollowStatus.followEachOther.value
        } else {
            status ?: FollowStatus.notFollow.value
        }
    }
}
