/*
 * Request parameters for listing groups, with an optional category filter and token-based paging.
 */
package com.talvirel.module_im.model.request

data class AllGroupRequest(
    val categoryCode: String? = null,
    val pageSize: Int = 20,
    val pageToken: Long? = null,
)
