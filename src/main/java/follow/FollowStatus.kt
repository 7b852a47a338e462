package follow

/** The viewer's follow relation to a user, as the server sends it in followStatus. */
enum class FollowStatus(val value: String, val text: String) {
    notFollow("0", "关注"),
    followed("1", "已关注"),
    followBack("2", "回关"),
    followEachOther("3", "互相关注");

    companion object {
        /** Unknown and null values read as notFollow. */
        fun from(value: String?): FollowStatus = entries.firstOrNull { it.value == value } ?: notFollow

        fun displayText(value: String?): String = from(value).text

        fun isFollowed(value: String?): Boolean = from(value).let { it == followed || it == followEachOther }

        /** The status after the viewer taps follow or unfollow; the other side's follow of the viewer stays. */
        fun toggle(value: String?): FollowStatus = when (from(value)) {
            notFollow -> followed
            followed -> notFollow
            followBack -> followEachOther
            followEachOther -> followBack
        }
    }
}
