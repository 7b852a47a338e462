package enums

/**
 * 搜索类型，value 即 SearchApi 的 searchType。
 */
enum class SearchType(val value: String) {
    ITEM("item"),
    USER("user"),
    CIRCLE("community"),
    TOPIC("topic"),
}
