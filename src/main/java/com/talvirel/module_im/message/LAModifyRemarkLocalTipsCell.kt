/*
 * Chat cell with a tip string and its own default business ID and message type; always a notice,
 * exposing the tip as text and description.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

@Keep
data class LAModifyRemarkLocalTipsCell(
    val tips: String = "",
    override val businessID: String = "c2cRemarkName.LocalTipsCell",
    override val msgType: String = "c2cRemarkNameLocalTips"
) : ChatCell() {
    override val isNoticeMessage: Boolean
        get() = true

    override val text: String get() = tips

    override val contentDes: String get() = tips
}
