package com.renvator.module_user.ui.user.homepage.mypage

import com.renvator.library_basics.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 我的喜欢 Tab 页 ViewModel，继承自 [BaseViewModel]。
 *
 * 管理页面四种状态（搜索前 / 无数据 / 搜索加载中 / 搜索结果就绪）
 * 和各子 Tab 的计数角标（tabCounts）。
 *
 * @see LikeState
 */
class MyLikePageViewModel @JvmOverloads constructor(
    private var otherUser: Boolean = false
) : BaseViewModel() {

    /**
     * The page always starts in Initial, and search is ignored until showSearching is called.
     */
    private val _state = MutableStateFlow<LikeState>(LikeState.Initial)

    /** 状态流，只读暴露。 */
    val state: StateFlow<LikeState> = _state.asStateFlow()

    private val _tabCounts = MutableStateFlow<Map<LikeTab, Int>>(emptyMap())

    /** 子 Tab 计数角标。 */
    val tabCounts: StateFlow<Map<LikeTab, Int>> = _tabCounts.asStateFlow()

    /** 是否为访问他人主页。 */
    var isOtherUser: Boolean
        get() = otherUser
        set(value) {
            // title and isSelfPage are recomputed on each read, not emitted as flows, so observers
            // are not told about this change.
            otherUser = value
        }

    /** 是否为自己的主页。 */
    val isSelfPage: Boolean get() = !otherUser

    /** 页面标题：他人主页显示 "TA 的喜欢"，自己的主页显示 "我的喜欢"。 */
    val title: String get() = if (otherUser) "TA 的喜欢" else "我的喜欢"

    /** 空状态描述文字。 */
    val emptyText: String get() = "暂无喜欢的内容"

    /** 将当前状态重置为 [LikeState.Initial]（搜索前），并清空 tab 计数。 */
    fun reset() {
        _state.value = LikeState.Initial
        _tabCounts.value = emptyMap()
    }

    /** 将当前状态设置为 [LikeState.Empty]（无数据），并清空 tab 计数。 */
    fun showEmpty() {
        _state.value = LikeState.Empty
        _tabCounts.value = emptyMap()
    }

    /** 将当前状态设置为 [LikeState.Searching]（搜索中），并清空 tab 计数。 */
    fun showSearching() {
        _state.value = LikeState.Searching
        _tabCounts.value = emptyMap()
    }

    /** 更新指定子 Tab 的计数角标。 */
    fun updateTabCount(tab: LikeTab, count: Int) {
        // A new map instance is assigned so the StateFlow emits. A repeated tab replaces its old
        // count: {A=1} plus (A to 3) gives {A=3}.
        _tabCounts.value = _tabCounts.value + (tab to count)
    }

    /**
     * 提交搜索关键词，状态机流转：
     * - 当前为 [LikeState.Searching] 或 [LikeState.ResultsReady] 才接受搜索。
     * - [text] 为空时回退到 [LikeState.Empty]。
     * - 否则进入 [LikeState.ResultsReady]。
     */
    fun search(text: String) {
        val current = _state.value
        // Searches arriving in Initial or Empty are dropped.
        if (current !is LikeState.Searching &&
            current !is LikeState.ResultsReady
        ) return

        // Only zero-length text resets to Empty and clears the counts. Blank text with spaces is
        // still treated as a keyword.
        if (text.isEmpty()) {
            _state.value = LikeState.Empty
            _tabCounts.value = emptyMap()
            return
        }

        // Counts are kept. Repeating the same keyword gives an equal data class, so there is no
        // new emission.
        _state.value = LikeState.ResultsReady(text)
    }
}
