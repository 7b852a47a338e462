/*
 * Locally shown notice cell whose tips string serves as both its text and its content description.
 */
package com.talvirel.module_im.message

import androidx.annotation.Keep
import com.talvirel.module_im.ChatCell

/**
 * 显示一些本地提示
 */
@Keep
data class LAGroupCreateLocalTipsCell constructor(
    val tips: String = "",

    override val businessID: String = "LACommunityAnd.GroupCreateLocalTipsCell",

    override val msgType: String = "groupCreateLocalTips",
    ) : ChatCell() {
    /**
     * Fixed to true for every instance.
     */
    override val isNoticeMessage: Boolean = true
    override val contentDes: String
        get() = tips
    /**
     * A getter, so it always returns the current tips rather than a stored copy.
     */
    override val text: String
        get() = tips
}
