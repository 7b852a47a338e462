package event2

/**
 * 成功进入群聊事件
 */
data class GroupJoinedEvent(
    val groupId: String
)
