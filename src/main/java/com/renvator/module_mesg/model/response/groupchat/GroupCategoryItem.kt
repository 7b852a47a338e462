/*
 * Pairs a group category code with its category name.
 */
package com.renvator.module_mesg.model.response.groupchat

import androidx.annotation.Keep

@Keep
data class GroupCategoryItem(
    val categoryCode: String?,
    val categoryName: String?
)
