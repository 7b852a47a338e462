package com.renvator.module_mesg.imp

import app.chat.model.ConversationType
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.data.response.ConversationPod

/**
 * C2C maps to kind 1 with userId, GROUP to kind 2 with groupId; a missing id or other type gives
 * null.
 */
fun toConversationPod(conversationInfo: ConversationInfo): ConversationPod?  {
    return when (conversationInfo.type) {
        ConversationType.C2C -> {
            Pair(1, conversationInfo.userId ?: return null)
        }
        ConversationType.GROUP -> {
            Pair(2, conversationInfo.groupId ?: return null)
        }
        else -> {
            return null
        }
    }.run {
        ConversationPod(
            second, first,
            conversationInfo.showName,
            conversationInfo.faceUrl
        )
    }
}
