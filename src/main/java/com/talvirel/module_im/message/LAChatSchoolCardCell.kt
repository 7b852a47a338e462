package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

/**
 * 学校名片消息（businessID = LACommunityIOS.LAChatSchoolCardCell）。
 */
@Keep
data class LAChatSchoolCardCell(
    override val businessID: String = "LACommunityIOS.LAChatSchoolCardCell",
    override val msgType: String = "shareSchool",

    /** 学校 ID */
    val schoolId: String?,

    /** 学校名称 */
    val schoolName: String?,

    /** 学校英文名称 */
    val schoolEngName: String?,

    /** 粉丝数 */
    val fansNumber: Int = 0,

    /** 学校头像/Logo URL */
    val schoolAvatar: String?,

    /** 校友数量 */
    val alumniNumber: Int = 0
) : ChatCell()
