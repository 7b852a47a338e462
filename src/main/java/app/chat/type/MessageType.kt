package app.chat.type

/**
 * The kinds of push message; [value] is the "type" of a push's ext JSON.
 */
enum class MessageType(val value: String) {
    USER_OPEN_NOTIFICATION("USER_OPEN_NOTIFICATION"),
    USER_REAL_NAME_AUTH("USER_REAL_NAME_AUTH"),
    USER_SCHOOL_AUTH("USER_SCHOOL_AUTH"),
    USER_ACCOUNT_ABANDON_NOTICE("USER_ACCOUNT_ABANDON_NOTICE"),
    USER_OFFLINE("USER_OFFLINE"),
}
