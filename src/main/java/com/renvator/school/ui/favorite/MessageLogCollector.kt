/*
 * Shows each string emitted into it as a toast through DialogServiceLocator, one toast per emitted
 * value.
 */
package com.renvator.school.ui.favorite

import toast.DialogServiceLocator
import kotlinx.coroutines.flow.FlowCollector

/**
 * 消息收集器。
 */
internal object MessageLogCollector : FlowCollector<String> {
    /**
     * 实际收集消息内容。
     */
    override suspend fun emit(value: String) {
        DialogServiceLocator.showToast(value)
    }
}
