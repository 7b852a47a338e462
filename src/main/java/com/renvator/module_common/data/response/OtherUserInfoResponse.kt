package com.renvator.module_common.data.response

import app.model.UserStatusHelper

/**
 * A null response is treated as deactivated.
 */
val OtherUserInfoResponse?.isDeactivated: Boolean
    get() {
        return if (this == null) true else status == UserStatusHelper.DEACTIVATED.value
    }

/**
 * Returns an empty string, never null, when the response or the chosen name is missing.
 */
fun OtherUserInfoResponse?.profileName(isAnonymous: Boolean = false): String {
    return if (isAnonymous) this?.anonymityName ?: "" else this?.userName ?: ""
}

fun OtherUserInfoResponse?.profilePic(isAnonymous: Boolean = false): String {
    return if (isAnonymous) this?.anonymityAvatar ?: "" else this?.avatar ?: ""
}
