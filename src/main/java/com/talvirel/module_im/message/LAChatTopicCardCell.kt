package com.talvirel.module_im.message

import androidx.annotation.Keep

import com.talvirel.module_im.ChatCell

/**
 * 分享帖子（话题卡片）消息，msgType 为 shareTopic，businessID LACommunityIOS.LAChatTopicCardCell。
 */
@Keep
data class LAChatTopicCardCell(
    override val businessID: String = "LACommunityIOS.LAChatTopicCardCell",
    override val msgType: String = "shareTopic",

    val topicId: String?,
    val topicTitle: String?,
    val topicDetail: String?,
    val topicImgUrl: String?
) : ChatCell()
