/*
 * Puts pinned conversations before unpinned ones, because o2's flag is compared against o1's
 * rather than the reverse.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo

internal class ConversationDescendingComparator : Comparator<ConversationInfo> {
    override fun compare(
        o1: ConversationInfo,
        o2: ConversationInfo
    ): Int {
        return compareValues(o2.isPinned, o1.isPinned)
    }
}
