/*
 * Orders messages ascending by the value IMMessageManager.timeOf returns for each timestamp.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage

class MessageTimeComparator : Comparator<ChatMessage> {
    override fun compare(p0: ChatMessage, p1: ChatMessage): Int {
        val ts0 = IMMessageManager.timeOf(p0.timestamp)
        val ts1 = IMMessageManager.timeOf(p1.timestamp)
        return compareValues(ts0, ts1)
    }
}
