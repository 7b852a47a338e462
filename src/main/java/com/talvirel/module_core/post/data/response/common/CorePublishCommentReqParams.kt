package com.talvirel.module_core.post.data.response.common

import enums.AnonymityFlagEnum

/**
 * anonymous defaults to AnonymityFlagEnum.NO, so comments are sent non-anonymous unless changed;
 * all other fields start null.
 */
data class CorePublishCommentReqParams(
    /** 所属【动态】ID */
    var itemId: String? = null,
    /** 是否匿名 */
    var anonymous: String? = AnonymityFlagEnum.NO.value,
    /** 内容（带样式） */
    var content: String? = null,
    /** 原文 */
    var originalContent: String? = null,
    /** 评论图片 */
    var image: String? = null,
    /** 回复其他评论的ID */
    var parentId: String? = null,
    /** 艾特评论的用户ID */
    var atUserIds: List<String>? = null,
    /** 定位地址 */
    var address: String? = null,
    /** 发送时间 */
    var sendTime: String? = null,
    /** 通用内容json字符串 */
    var commonContentJsonStr: String? = null

)
