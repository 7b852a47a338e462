package com.talvirel.module_im.model

/** The current user's standing in a group, kept in the conversation's customData under its [value]. */
enum class GroupUserState(val value: String) {
    UNKNOWN("unknown"),
    GROUP_MEMBER("member"),
    NOT_GROUP_MEMBER("notMember"),
    IS_KICKED_OFF("kickedOff"),
    GROUP_DISMISSED("dismissed");

    companion object {
        fun fromValue(value: String?): GroupUserState? = entries.firstOrNull { it.value == value }
    }
}
