package source

/** Where a follow was made; sent as UserFollowParams.source. */
enum class FollowSource(val value: String) {
    chat("chat"),
    search_user("search_user"),
    item_detail("item_detail"),
    follow_list("follow_list"),
    recommend_user("recommend_user")
}
