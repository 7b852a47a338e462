package constants

/** How a post relates to a wish activity; value is the post's relationType. */
enum class ActivityRelationType {
    WISH_POST, FULFILL_POST;

    val value: String get() = name
}
