/*
 * Immutable MVI state holding the stranger conversation list that StrangerConversationViewModel
 * publishes; it is empty until the first update.
 */
package com.renvator.module_mesg.data.viewmodel

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.MviState

data class StrangerConversationState(
        // 临时会话列表数据
        val strangerConversations: List<ConversationInfo> = emptyList()
) : MviState
