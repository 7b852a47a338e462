/*
 * Wraps another comparator and breaks its ties by messageId string order, treating a null id as
 * empty so it sorts before non-empty ids.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage

class MessageIdComparator(
    private val comparator: Comparator<ChatMessage>
) : Comparator<ChatMessage> {
    override fun compare(p0: ChatMessage, p1: ChatMessage): Int {
        val timeCompare = comparator.compare(p0, p1)
        if (timeCompare != 0) {
            return timeCompare
        }
        val id0 = p0.messageId ?: ""
        val id1 = p1.messageId ?: ""
        return compareValues(id0, id1)
    }
}
