/*
 * One subtype and its count, listed under a category's children.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

@Keep
data class UserSubCountRes(
    val subType: String? = null,
    val count: Int? = null
)
