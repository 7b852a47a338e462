/*
 * Matches a ConversationInfo by exact conversationId; deleteConversationSuccess hands it to
 * removeIf.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo

internal class ConversationIdMatchPredicate(
    private val conversationId: String,
) : (ConversationInfo) -> Boolean {
    override fun invoke(it: ConversationInfo): Boolean = it.conversationId == conversationId
}
