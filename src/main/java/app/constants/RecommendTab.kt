package app.constants

/** The square home's tabs, in CoreRecommendViewModel.buildTabList's order. */
enum class RecommendTab(val key: String, val title: String) {
    follow("follow", "关注"),
    recommend("recommend", "推荐"),
    hot("hot", "热门"),
    CIRCLE("circle", "圈子"),
    group_plaza("group_plaza", "群广场")
}
