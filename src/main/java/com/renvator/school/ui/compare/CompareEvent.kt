/*
 * Event types that the compare flow returns, which SchoolCompareViewModel turns into toast
 * messages or ignores.
 */
package com.renvator.school.ui.compare

/**
 * 对比相关事件输出。
 */
sealed interface CompareEvent {

    /**
     * 仅 toast 提示。
     */
    data class ShowToast(val message: String) : CompareEvent

    /**
     * 只 toast（不再跳转详情页）。
     */
    @Deprecated("池满详情页路径已改为只 toast")
    data class NavigateAndToast(val message: String) : CompareEvent

    /**
     * SchoolCompareViewModel.onCardClose ignores this event and does not navigate.
     */
    data object NavigateToCompare : CompareEvent

    /**
     * 无需提示。
     */
    data object Noop : CompareEvent
}
