package app.source

/** Why a post shows in the follow feed; value is the post's followerSource field. */
enum class FollowerSourceEnum {
    FOLLOWED_CIRCLE;

    val value: String get() = name
}
