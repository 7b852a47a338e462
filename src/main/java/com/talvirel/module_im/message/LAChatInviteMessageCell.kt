/*
 * Data-only chat cell with msgType "chatInvite", carrying a group's id, name, nullable member
 * count and optional avatar, and overriding no ChatCell members.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

@Keep
data class LAChatInviteMessageCell(
    override val businessID: String = "LACommunityIOS.LAChatInviteMessageCell",
    override val msgType: String = "chatInvite",
    val groupId: String,
    val groupName: String,
    val memberCount: Int?,
    val groupAvatar: String? = null,
) : ChatCell()
