package enums

/** Publish now or at the chosen time; value is the post's publishConfig. */
enum class CorePublishConfigEnum {
    Immediate, Delayed;

    val value: String get() = name
}
