/*
 * Adds joined-group conversations that the primary list lacks, then sorts everything by
 * lastMessageTime, newest first. Matching compares lookup keys: groupId "42" yields "group_42",
 * which matches a primary conversationId "group_42".
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo

internal fun ConversationInfo.resolveGroupId(): String? {
    // Uses a non-empty groupId, else conversationId without its "group_" prefix, and returns null
    // when neither gives text.
    return groupId?.takeIf { it.isNotEmpty() }
        ?: conversationId?.takeIf { it.startsWith("group_") }?.removePrefix("group_")?.takeIf { it.isNotEmpty() }
}

internal fun ConversationInfo.groupLookupKeys(): List<String> {
    return buildList {
        conversationId?.takeIf { it.isNotEmpty() }?.let(::add)
        groupId?.takeIf { it.isNotEmpty() }?.let { add("group_$it") }
    }
}

internal fun mergeConversationLists(
    primaryConversations: List<ConversationInfo>,
    joinedGroupConversations: List<ConversationInfo>,
    hiddenGroupIds: Set<String> = emptySet(),
): List<ConversationInfo> {
    val existingGroupKeys = primaryConversations
        .flatMap { it.groupLookupKeys() }
        .toHashSet()

    val missingJoinedGroups = joinedGroupConversations.filter { conversation ->
        val conversationKeys = conversation.groupLookupKeys()
        if (conversationKeys.isEmpty()) return@filter false
        if (conversationKeys.any(existingGroupKeys::contains)) return@filter false

        // An id that cannot be resolved is null, which this set of strings never holds, so that
        // conversation is kept.
        conversation.resolveGroupId() !in hiddenGroupIds
    }

    return (primaryConversations + missingJoinedGroups)
        .sortedWith { lhs, rhs -> compareValues(rhs.lastMessageTime, lhs.lastMessageTime) }
}
