package event2

/**
 * 群资料更新成功事件
 */
data class GroupInfoUpdatedEvent(
    val groupId: String?,
    val groupName: String,
    val introduction: String,
    val categoryCode: String,
    val enable: Boolean
)
