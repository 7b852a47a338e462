package app.constants

/** Who may see a post; value is what the server stores in visibleConfig (a number: the pickers read it with toInt). */
enum class CorePublishVisibleConfigEnum(val value: String) {
    public_visible("1"), mutual_friends_visible("2"), oneself("3"), not_anyone_to_see("4"), for_whom_only("5");
}
