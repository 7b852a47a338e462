package com.renvator.module_user.ui.user.homepage.mypage

/**
 * 我的喜欢 Tab 页的页面状态。
 *
 * 用于在「搜索首页 ↔ 搜索加载中 ↔ 搜索结果 ↔ 无数据」之间流转。
 */
sealed class LikeState {
    /** 初始状态，未触发搜索。 */
    object Initial : LikeState()

    /** 无喜欢数据。 */
    object Empty : LikeState()

    /** 正在加载搜索结果。 */
    object Searching : LikeState()

    /**
     * 搜索结果就绪，附带搜索关键词。
     *
     * @param text 搜索关键词。
     */
    data class ResultsReady(val text: String) : LikeState()
}
