package com.renvator.module_user.util

import com.talvirel.module_core.post.data.response.UserCountRes

/**
 * 用户统计数据映射工具类
 *
 * 提供从 API 返回的 countList 中提取各种统计数据的方法。
 */
object UserCountMapper {

    // 主分类常量
    /** 帖子分类 */
    const val CATEGORY_POST = "post"
    /** 评论分类 */
    const val CATEGORY_COMMENT = "comment"
    /** 点赞分类 */
    const val CATEGORY_LIKE = "like"
    /** 收藏分类 */
    const val CATEGORY_COLLECT = "collect"
    /** 匿名分类 */
    const val CATEGORY_ANONYMOUS = "anonymous"
    /** 全部分类 */
    const val CATEGORY_ALL = "all"

    // 子分类常量
    /** 公开子分类 */
    const val SUBTYPE_PUBLIC = "public"
    /** 帖子子分类 */
    const val SUBTYPE_POST = "post"
    /** 评论子分类 */
    const val SUBTYPE_COMMENT = "comment"

    // 其他分类
    /** 话题分类 */
    const val CATEGORY_TOPIC = "topic"
    /** 学校Wiki分类 */
    const val CATEGORY_SCHOOL_WIKI = "schoolWiki"
    /** 活动分类 */
    const val CATEGORY_ACTIVITY = "activity"

    /**
     * 获取指定分类的总数（不区分子分类）
     *
     * @param countList API 返回的 countList
     * @param category 分类名称
     * @return 该分类的总数量，未找到返回 0
     */
    fun getCountByCategory(countList: List<UserCountRes>, category: String): Int {
        // The first entry with a matching category wins and later duplicates are ignored. A
        // missing category, null count or empty list all give 0.
        return countList.find { it.category == category }?.count ?: 0
    }

    /**
     * 获取指定分类和子分类的数量
     *
     * @param countList API 返回的 countList
     * @param category 主分类 (post/comment/like/collect/topic 等)
     * @param subType 子分类 (anonymous/public 等)
     * @param fallbackToTotal 当子分类找不到时，是否返回主分类总数（默认 false）
     * @return 该子分类的数量，未找到返回 0 或主分类总数（取决于 fallbackToTotal）
     */
    fun getCountBySubType(
        countList: List<UserCountRes>,
        category: String,
        subType: String,
        fallbackToTotal: Boolean = false
    ): Int {
        val categoryData = countList.find { it.category == category }
        // A missing category gives 0 even when fallbackToTotal is true.
        if (categoryData == null) return 0

        // 先尝试查找子分类
        val children = categoryData.children
        // Null children and no matching subType are handled alike, and the first match wins.
        val childData = children?.firstOrNull { it.subType == subType }
        val childCount = childData?.count
        // A matching child with a null count counts as not found. E.g. comment total 10 with
        // public child 7 gives 7. With no public child it gives 10 with fallback and 0 without.
        if (childCount != null) {
            return childCount
        }

        // 子分类未找到时，根据 fallbackToTotal 决定是否返回主分类总数
        return if (fallbackToTotal) categoryData.count ?: 0 else 0
    }

    /**
     * 获取公开评论数量
     *
     * 直接使用 children 中的公开数据，
     * 当公开子分类数据不存在时 fallback 到主分类总数。
     *
     * @param countList API 返回的 countList
     * @return 公开评论数量
     */
    fun getPublicCommentCount(countList: List<UserCountRes>): Int {
        // Fallback is on, so a response without a public breakdown shows the whole comment total.
        return getCountBySubType(countList, CATEGORY_COMMENT, SUBTYPE_PUBLIC, fallbackToTotal = true)
    }

    /**
     * 判断是否应该显示评论 tab
     *
     * @param countList API 返回的 countList
     * @param isMyPage 是否为自己的页面
     * @return true 表示应该显示评论 tab
     */
    fun shouldShowComments(countList: List<UserCountRes>, isMyPage: Boolean): Boolean {
        // The user's own page always shows the tab. Other pages need a nonzero total comment
        // count, not the public count.
        return isMyPage || getCountByCategory(countList, CATEGORY_COMMENT) > 0
    }

}
