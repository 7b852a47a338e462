package event2

/**
 * 群昵称更新成功事件
 */
data class GroupNicknameUpdatedEvent(
    val groupId: String,
    val userId: String,
    val nickname: String
)
