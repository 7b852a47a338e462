/*
 * Holds a group id, tips type and member count, which defaults to zero.
 */
package com.talvirel.module_im

data class GroupTipsReceivedEvent(
    val groupId: String,
    val tipsType: Int,
    val memberCount: Int = 0,
)
