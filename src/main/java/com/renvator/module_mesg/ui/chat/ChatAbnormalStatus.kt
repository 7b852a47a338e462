package com.renvator.module_mesg.ui.chat

/** Why a chat can't be used (input hidden, a notice shown), or NORMAL. */
enum class ChatAbnormalStatus {
    NORMAL,
    USER_BLOCKED,
    USER_BLOCKED_BY_OTHER,
    DEREGISTERED,
    GROUP_DISMISSED,
    KICKED_OUT,
    SELF_QUIT,
}
