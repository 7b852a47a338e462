/*
 * Notice chat cell with msgType "c2cPrivacyConfig" whose text comes from the constructor, while
 * contentDes is a fixed bracketed label.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

@Keep
data class LAChatPrivacyConfigCell(
    override val businessID: String = "LACommunityIOS.LAChatC2CPrivacyCell",
    override val msgType: String = "c2cPrivacyConfig",
    override val text: String,
) : ChatCell() {
    override val contentDes: String
        get() = "[隐私提醒]"

    override val isNoticeMessage: Boolean
        get() = true
}
