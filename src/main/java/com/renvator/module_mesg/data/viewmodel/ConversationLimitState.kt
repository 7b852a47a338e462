/*
 * Sealed state whose single case carries the conversation type that hit its limit.
 */
package com.renvator.module_mesg.data.viewmodel

import app.chat.model.ConversationType

sealed class ConversationLimitState {
    data class LimitReached(val conversationType: ConversationType) : ConversationLimitState()
}
