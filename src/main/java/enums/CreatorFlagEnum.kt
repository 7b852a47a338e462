package enums

/** Whether the author wrote the post or reposts it; value is the post's creatorFlag. */
enum class CreatorFlagEnum {
    original, reprinted;

    val value: String get() = name
}
