/*
 * Delays each action on a main-thread coroutine and cancels any action still waiting when a newer
 * one arrives, so only the last action of a burst runs, delayMillis after the last call.
 */
package com.renvator.module_common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//去除抖动
class ActionDebouncing(private val delayMillis: Long) {
    private var debounceJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * 防抖执行 action
     */
    fun debounce(action: suspend () -> Unit) {
        // Cancelling here drops an earlier action that is still in its delay.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMillis)
            action()
            debounceJob = null
        }
    }

    /**
     * 取消任何正在等待执行的 action
     */
    fun cancel() {
        debounceJob?.cancel()
        debounceJob = null
    }

    /**
     * 是否有正在等待的 action
     */
    val isPending: Boolean
        get() = debounceJob?.isActive == true
}
