/*
 * Wraps another comparator and breaks its ties by ascending seq.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage

class MessageSeqComparator(
    private val comparator: Comparator<ChatMessage>
) : Comparator<ChatMessage> {
    override fun compare(p0: ChatMessage, p1: ChatMessage): Int {
        val timeCompare = comparator.compare(p0, p1)
        if (timeCompare != 0) {
            return timeCompare
        }
        // A non-positive seq becomes Long.MAX_VALUE, so such messages sort after numbered ones and
        // tie with each other.
        val seq0 = if (p0.getSeq() <= 0L) Long.MAX_VALUE else p0.getSeq()
        val seq1 = if (p1.getSeq() <= 0L) Long.MAX_VALUE else p1.getSeq()
        return seq0.compareTo(seq1)
    }
}
