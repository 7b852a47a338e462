/*
 * Carries the same show flag and optional user id, without paging fields.
 */
package com.talvirel.module_im.model.request

data class UserGroupPageRequest(
    val hasShow: Boolean = false,
    val queryUserId: String? = null
)
