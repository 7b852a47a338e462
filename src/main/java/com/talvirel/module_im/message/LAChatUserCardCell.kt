package com.talvirel.module_im.message

import androidx.annotation.Keep
import com.talvirel.module_im.ChatCell

/**
// type = shareUserCenter
 * - Parameters:
 *   - userId: 人员ID
 *   - fansNumber: 粉丝数量
 */
@Keep
data class LAChatUserCardCell(
    override val businessID: String = "LACommunityIOS.LAChatUserCardCell",
    override val msgType: String = "shareUserCenter",
    val userId: String?,
    val userName: String?,
    val userAvatar: String?,
    val fansNumber: Int = 0,
    val postNumber: Int = 0,
) : ChatCell()
