package app.chat.model

/** The keys of the per-conversation flags kept as JSON in a conversation's customData. */
enum class ConfigKey(val value: String) {
    GROUP_MEMBER_COUNT("groupMemberCount"),
    GROUP_USER_STATE("groupUserState"),
    HAS_CLOSED_FOLLOW_BANNER("hasClosedFollowBanner"),
    HAS_CLOSE_GROUP_NOTIFICATION("hasCloseGroupNotification"),
    IN_BLACK_LIST("inBlackList"),
    IS_HIDDEN("isHidden"),
    IS_STRANGER("isStranger"),
    IS_UNREGISTERED("isUnregistered"),
    LAST_MSG_TIME("lastMsgTime"),
    NOTIFICATION_MUTE_STATE("notificationMuteState"),
    REMARK_NAME("remarkName"),
}
