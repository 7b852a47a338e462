package model

/** A post's kind by its itemType: video, image or plain text; a missing type is UNDEFINED. */
enum class ItemType(val value: String) {
    VIDEO("video"), IMAGE("image"), TEXT("text"), UNDEFINED("");

    companion object {
        fun fromValue(value: String?): ItemType =
            entries.firstOrNull { it != UNDEFINED && it.value.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
