package enums

/** A draft's source when it comes from the wish page rather than a publish area. */
enum class PublishSourceEnum {
    Will;

    val value: String get() = name
}
