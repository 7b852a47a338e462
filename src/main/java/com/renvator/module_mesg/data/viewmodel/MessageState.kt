/*
 * Holds MVI state of conversation list as an async result, optional ads, three unread counters and
 * an optional pin-limit result.
 */
package com.renvator.module_mesg.data.viewmodel

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized

/**
 * Defaults start the list Uninitialized, counters at zero, and ads and pin-limit result null.
 */
data class MessageState(
    val conversationList: Async<List<ConversationInfo>> = Uninitialized(),
    val ads: List<AdInfo>? = null,
    val likeUnread: Int = 0,
    val followUnread: Int = 0,
    val commentUnread: Int = 0,
    val pinLimitResult: ConversationLimitState? = null,
) : MviState
