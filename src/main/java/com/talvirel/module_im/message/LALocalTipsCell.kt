/*
 * Chat cell carrying only a local tip string, always flagged as a notice, with the tip returned as
 * both its text and description.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

@Keep
data class LALocalTipsCell(
    val tips: String = "",//tips 内容
    override val businessID: String = "LACommunityIOS.LocalTipsCell",
    override val msgType: String = "LocalTips"
) : ChatCell() {

    override val isNoticeMessage: Boolean
        get() = true

    override val text: String get() = tips

    override val contentDes: String get() = tips

}
