package com.renvator.module_common.event.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

open class BaseStateEvent<T>(initialValue: T) : Event<T> {

    // Starts with a null value; T is expected to be nullable when this constructor is used
    @Suppress("UNCHECKED_CAST")
    constructor() : this(null as T)

    val state = MutableStateFlow(initialValue)

    override fun setValue(value: T) {
        // Equal values emit nothing and rapid updates conflate, so collectors may miss
        // intermediate values.
        state.value = value
    }

    override suspend fun collect(action: suspend (value: T) -> Unit) {
        state.collect(action)
    }

    override suspend fun collectSuspend(action: suspend (value: T) -> Unit) {
        // A newer value cancels the action still running for the previous one.
        state.collectLatest(action)
    }

    override fun value(): T {
        return state.value
    }

    override suspend fun suspendValue(): T {
        return state.value
    }

    open fun reset() {}
}
