package com.renvator.module_common.event.base

/** An app event holding a value that collectors receive (BaseStateEvent keeps the latest one). */
interface Event<T> {
    fun setValue(value: T)
    suspend fun collect(action: suspend (value: T) -> Unit)
    suspend fun collectSuspend(action: suspend (value: T) -> Unit)
    fun value(): T
    suspend fun suspendValue(): T
}
