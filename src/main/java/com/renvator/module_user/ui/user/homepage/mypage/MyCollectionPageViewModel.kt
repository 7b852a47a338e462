package com.renvator.module_user.ui.user.homepage.mypage

import com.renvator.library_basics.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 我的收藏 Tab 页 ViewModel，继承自 [BaseViewModel]。
 *
 * 管理页面四种状态（搜索前 / 无数据 / 搜索加载中 / 搜索结果就绪）
 * 和各子 Tab 的计数角标（tabCounts）。
 *
 * @see CollectionState
 */
class MyCollectionPageViewModel : BaseViewModel() {

    private val _state = MutableStateFlow<CollectionState>(CollectionState.Initial)

    /** 状态流，只读暴露。 */
    val state: StateFlow<CollectionState> = _state.asStateFlow()

    private val _tabCounts = MutableStateFlow<Map<CollectionTab, Int>>(emptyMap())

    /** 子 Tab 计数角标。 */
    val tabCounts: StateFlow<Map<CollectionTab, Int>> = _tabCounts.asStateFlow()

    /** 将当前状态重置为 [CollectionState.Initial]（搜索前），并清空 tab 计数。 */
    fun reset() {
        _state.value = CollectionState.Initial
        _tabCounts.value = emptyMap()
    }

    /** 将当前状态设置为 [CollectionState.Empty]（无数据），并清空 tab 计数。 */
    fun showEmpty() {
        _state.value = CollectionState.Empty
        _tabCounts.value = emptyMap()
    }

    /** 将当前状态设置为 [CollectionState.Searching]（搜索中），并清空 tab 计数。 */
    fun showSearching() {
        _state.value = CollectionState.Searching
        _tabCounts.value = emptyMap()
    }

    /** 更新指定子 Tab 的计数角标。 */
    fun updateTabCount(tab: CollectionTab, count: Int) {
        // Assigning a new map is what makes the StateFlow emit. An existing entry is overwritten:
        // {A=2} plus (A to 5) gives {A=5}.
        _tabCounts.value = _tabCounts.value + (tab to count)
    }

    /**
     * 提交搜索关键词，状态机流转：
     * - 当前为 [CollectionState.Searching] 或 [CollectionState.ResultsReady] 才接受搜索。
     * - [text] 为空时回退到 [CollectionState.Empty]。
     * - 否则进入 [CollectionState.ResultsReady]。
     */
    fun search(text: String) {
        val current = _state.value
        // Calls from Initial or Empty are ignored, so showSearching must come first.
        if (current !is CollectionState.Searching &&
            current !is CollectionState.ResultsReady
        ) return

        // Only a zero-length text counts as empty, so a text of spaces still yields ResultsReady.
        if (text.isEmpty()) {
            _state.value = CollectionState.Empty
            _tabCounts.value = emptyMap()
            return
        }

        // Tab counts are left untouched here. Searching the same text again produces an equal
        // ResultsReady, which StateFlow does not re-emit.
        _state.value = CollectionState.ResultsReady(text)
    }
}
