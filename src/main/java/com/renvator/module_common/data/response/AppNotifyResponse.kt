/*
 * Holds five independent on/off notification switches, all false by default.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class AppNotifyResponse(
    var addFollow: Boolean = false,
    var commentReply: Boolean = false,
    var upvote: Boolean = false,
    var collectMy: Boolean = false,
    var clickMe: Boolean = false,
)
