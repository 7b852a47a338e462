package app.constants

/** Who may see a post; value is what the server stores in visibleConfig. */
enum class CorePublishVisibleConfigEnum {
    public_visible, mutual_friends_visible, oneself, not_anyone_to_see, for_whom_only;

    val value: String get() = name
}
