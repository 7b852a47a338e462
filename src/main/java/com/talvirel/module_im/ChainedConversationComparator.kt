/*
 * Orders conversations by the wrapped base comparator first; only when it reports a tie does
 * orderKey decide, with the larger key sorting earlier.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo

internal class ChainedConversationComparator(
    private val base: Comparator<ConversationInfo>
) : Comparator<ConversationInfo> {
    override fun compare(
        o1: ConversationInfo,
        o2: ConversationInfo
    ): Int {
        val primary = base.compare(o1, o2)
        if (primary != 0) return primary

        val t1 = o1.orderKey
        val t2 = o2.orderKey

        // 按 orderKey 降序
        return compareValues(t2, t1)
    }
}
