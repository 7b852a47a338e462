/*
 * Wraps a non-null list of user ids, which may be empty.
 */
package com.talvirel.module_im.model.request

data class UserStatusRequest(val userIds: List<String>)
