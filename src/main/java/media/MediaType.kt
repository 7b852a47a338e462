package media

/** A publish resource's type; "video" is also the itemType of a video post. */
enum class MediaType(val value: String) { IMAGE("image"), VIDEO("video") }
