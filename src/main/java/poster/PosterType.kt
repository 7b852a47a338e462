package poster

/** A share poster's kind; value is the tag a shared poster carries (ShareContent.ext). */
enum class PosterType(val value: String) {
    DEFAULT_POSTER("default"), BLESS_POSTER("bless"), FULFILL_OFFER("fulfill_offer"), TREASURE_HUNT("treasure_hunt");

    fun shareTag(): String = value
}
