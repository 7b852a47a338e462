/*
 * Describes a chat message that shares an activity card, with fixed default business ID and
 * message type and four optional activity fields; Moshi generates its JSON adapter.
 */
package com.talvirel.module_im.message

import com.squareup.moshi.JsonClass
import com.talvirel.module_im.ChatCell

@JsonClass(generateAdapter = true)
data class LAChatActivityCardCell(

    override val businessID: String = "LACommunityIOS.LAChatActivityCardCell",
    override val msgType: String = "shareActivity",

    /** 活动ID */
    val activityId: String?,

    /** 活动标题 */
    val activityTitle: String?,

    /** 活动状态 */
    val activityStatusText: String?,

    /** 活动图片 URL */
    val activityImgUrl: String?,

):ChatCell()
