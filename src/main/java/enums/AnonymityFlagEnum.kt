package enums

/** A post's or comment's anonymityFlag: "1" anonymous, "0" not. */
enum class AnonymityFlagEnum(val value: String) { YES("1"), NO("0") }
