/*
 * Models a chat message carrying risk-warning text, typed "riskWarning" by default.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

/**
 * 风险提示消息。
 * [isNoticeMessage] 为 true，会话摘要为 [contentDes]。
 */
@Keep
data class LAChatRiskWarningCell(
    override val businessID: String = "LACommunityIOS.LAChatRiskWarningCell",
    override val msgType: String = "riskWarning",
    override val text: String
) : ChatCell() {
    /**
     * Constant getter that ignores text, so every risk warning shows the same summary.
     */
    override val contentDes: String get() = "[风险提示]"
    override val isNoticeMessage: Boolean get() = true
}
