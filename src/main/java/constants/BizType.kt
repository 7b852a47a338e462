package constants

/** The kind of business a post is related to (ActivityRelationPostResponse.bizType); code is the value sent. */
enum class BizType {
    WISH;

    fun code(): String = name
}
