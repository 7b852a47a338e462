package sort

/** The post orders of a circle page. */
class CircleSort {
    /** id is the orderType the circle's posts request sends. */
    enum class SortResult(val id: Int, val label: String) {
        NEWEST(1, "最新发布"),
        MOST_COMMENTED(2, "最多评论")
    }
}
