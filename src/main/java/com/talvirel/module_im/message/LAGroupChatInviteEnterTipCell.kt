/*
 * Group chat tip about an invitation, holding the inviter and the invitee; its text also serves as
 * its content description.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep
import com.talvirel.module_im.ChatCell
import com.talvirel.module_im.model.ImUserInfo

/**
//    type = inviteMessage
 * @property inviter 邀请我的人
 */
@Keep
data class LAGroupChatInviteEnterTipCell(
    override val businessID: String = "LACommunityIOS.LAGroupChatInviteEnterTipCell",
    override val msgType: String = "inviteMessage",
    override val text: String,

    val inviter: ImUserInfo,
    val invitees: ImUserInfo,
) : ChatCell() {

    override val contentDes: String
        get() = text
}
