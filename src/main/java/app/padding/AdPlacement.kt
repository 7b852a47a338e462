package app.padding

/** An ad slot; its name is the slotType the ad list and the ads themselves carry. */
enum class AdPlacement {
    SPLASH, HOME_POPUP, HOME_BANNER, SEARCH_BANNER, PROFILE_BANNER;

    val value: String get() = name
}
