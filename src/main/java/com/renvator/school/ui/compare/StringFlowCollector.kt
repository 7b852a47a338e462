/*
 * Flow collector that shows each emitted string as a toast through DialogServiceLocator.
 */
package com.renvator.school.ui.compare

import kotlinx.coroutines.flow.FlowCollector
import toast.DialogServiceLocator

object StringFlowCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        consume(value)
    }

    suspend fun consume(s: String) {
        DialogServiceLocator.showToast(s)
    }
}
