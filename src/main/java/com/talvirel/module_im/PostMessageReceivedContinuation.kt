/*
 * Handles a received message by first looking up its referenced message when that reference's
 * content is null or blank, then persisting the message through IMMessageManager.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage

suspend fun postMessageReceived(chatMessage: ChatMessage) {
    val refMessage = chatMessage.referenceMessage
    if (refMessage != null && refMessage.content.isNullOrBlank()) {
        IMMessageManager.findReferencedMessages(listOf(chatMessage))
    }
    IMMessageManager.persistMessage(chatMessage)
}
