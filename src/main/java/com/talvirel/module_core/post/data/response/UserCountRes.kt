/*
 * A category count that may nest per-subtype counts under children.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

@Keep
data class UserCountRes(
    val category: String? = null,
    val count: Int? = null,
    val children: List<UserSubCountRes>? = null
)
