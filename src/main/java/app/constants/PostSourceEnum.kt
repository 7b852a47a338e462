package app.constants

/** Where a post was published; value is the post's source field. */
enum class PostSourceEnum {
    square_public_area, in_circle_sticker;

    val value: String get() = name
}
