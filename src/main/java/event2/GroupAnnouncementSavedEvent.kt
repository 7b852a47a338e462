package event2

/**
 * 群公告保存成功事件
 */
data class GroupAnnouncementSavedEvent(
    val groupId: String,
    val announcement: String
)
