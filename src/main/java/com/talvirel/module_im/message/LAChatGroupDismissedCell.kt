/*
 * Chat cell with msgType "groupDismissed" whose text and contentDes both return the same fixed
 * string.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

@Keep
data class LAChatGroupDismissedCell(
    override val businessID: String = "LACommunityIOS.LAChatGroupDismissedCell",
    override val msgType: String = "groupDismissed",
) : ChatCell() {
    override val text: String
        get() = "群聊已解散"
    override val contentDes: String
        get() = "群聊已解散"

    /**
     * Flags the cell as a notice message rather than a user message.
     */
    override val isNoticeMessage: Boolean
        get() = true
}
