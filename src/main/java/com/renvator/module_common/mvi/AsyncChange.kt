package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.MutableStateFlow

/** Replaces the state with [nextFlowValue] of the current one as a Success, or a Fail when it throws. */
fun <T> MutableStateFlow<Async<T>>.change(nextFlowValue: (Async<T>) -> T) {
    value = try {
        Success(nextFlowValue(value))
    } catch (e: Exception) {
        Fail(e)
    }
}
