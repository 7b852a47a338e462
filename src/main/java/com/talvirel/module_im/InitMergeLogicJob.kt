/*
 * Keeps the repository's conversation list in step with the joined groups and the pending
 * group-exit records. combine reruns the block whenever any of the three flows emits. Each run
 * keeps C2C conversations, plus GROUP conversations whose id is "group_" followed by a joined
 * group's ID. Conversations found in the exit set are marked Leaved, and group conversations
 * without groupInfo get one built from the matching group. invoke stays suspended for as long as
 * the combined flow keeps emitting, and each result is written back with updateConversationList.
 */
package com.talvirel.module_im

import app.chat.model.ConversationType
import kotlinx.coroutines.flow.combine

/**
 * 初始化合并逻辑
 */
class InitMergeLogicJob {
    suspend operator fun invoke() {
        (combine(
            ConversationRepository.conversationListFlow(),
            ImGroupManager.groupList,
            ConversationRepository.clearGroupExitStateFlow()
        ) { list, groups, leaveGroups ->
            val groupIds = groups.map { "group_${it.groupID}" }.toSet()
            val updatedList = list.filter {
                when (it.conversationType) {
                    ConversationType.C2C -> true
                    ConversationType.GROUP -> groupIds.contains(it.conversationId)
                    else -> false
                }
            }.map { conv ->
                if (conv.conversationType == ConversationType.GROUP && leaveGroups.remove(conv.conversationId)) {
                    // leaveGroups.remove both tests membership and consumes the id. Marked
                    // conversations are changed in place, and the others are copied.
                    conv.groupLeaveState = GroupLeaveState.Leaved
                    conv
                } else conv.copy()
            }
            // Any ids still left matched no group conversation in this list, so they are handed
            // back to clearGroupExitStateFlow.
            if (leaveGroups.isNotEmpty()) {
                ConversationRepository.clearGroupExitStateFlow(leaveGroups)
            }
            // 为每个 GROUP 会话添加 groupInfo（如果缺少）
            updatedList.forEach { conv ->
                if (conv.conversationType == ConversationType.GROUP && conv.groupInfo == null) {
                    // For example, group_123 gives groupId 123, which is then looked up among the
                    // joined groups.
                    val groupId = conv.conversationId.removePrefix("group_")
                    groups.find { it.groupID == groupId }?.let { groupInfo ->
                        conv.groupInfo = ConversationGroupInfo(
                            groupId = groupId,
                            avatar = groupInfo.faceUrl,
                            name = groupInfo.groupName,
                            introduction = groupInfo.introduction,
                            announcement = groupInfo.notification,
                            adminList = ArrayList(),
                            isAll = false
                        )
                        ConversationRepository.refreshConversation(conv)
                    }
                }
            }
            updatedList
        }.collect { updatedList ->
            ConversationRepository.updateConversationList(updatedList)
        })
    }
}
