package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

/**
 * 分享学校百科消息。
 */
@Keep
data class LAChatSchoolWikiCardCell(
    override val businessID: String = "LACommunityIOS.LAChatSchoolWikiCardCell",
    override val msgType: String = "shareSchoolWiki",
    /** 学校 ID */
    val schoolId: String?,
    /** 学校名称 */
    val schoolName: String?,
    /** 百科封面 URL */
    val schoolCoverUrl: String?,
    /** 分享跳转链接 */
    val jumpUrl: String?
) : ChatCell()
