package app.model

/** Account status codes as the user objects carry them ("0" is a normal account). */
enum class UserStatusHelper(val value: String) {
    NORMAL("0"), DISABLED("1"), FROZEN("2"), DEACTIVATED("3");

    fun value(): String = value

    companion object {
        val instance: Companion get() = this

        fun isDeactivated(status: String?): Boolean = status == DEACTIVATED.value

        fun isStatusOne(status: String?): Boolean = status == DISABLED.value
        fun isStatusTwo(status: String?): Boolean = status == FROZEN.value
        fun isStatusThree(status: String?): Boolean = status == DEACTIVATED.value

        /** True when the account behind a post or comment is gone, so its page can't be shown. */
        fun isAbnormalStatus(status: String?): Boolean = status == DEACTIVATED.value
        fun fromStatus(status: String?): Boolean = isAbnormalStatus(status)
        fun resolveStatus(status: String?): Boolean = isAbnormalStatus(status)
        fun parseStatus(status: String?): Boolean = isAbnormalStatus(status)
        fun isFollowed(status: String?): Boolean = isAbnormalStatus(status)
    }
}
