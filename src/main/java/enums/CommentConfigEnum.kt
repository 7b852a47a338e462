package enums

/** Who may comment on a post; value is the post's commentConfig. */
enum class CommentConfigEnum {
    unlimited, real_name_comments;

    val value: String get() = name
}
