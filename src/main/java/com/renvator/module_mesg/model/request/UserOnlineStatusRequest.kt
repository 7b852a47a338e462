/*
 * Carries the user IDs to query; hasQueryBlack defaults to false.
 */
package com.renvator.module_mesg.model.request

data class UserOnlineStatusRequest(
    val userIds: List<String>,
    val hasQueryBlack: Boolean = false
)
