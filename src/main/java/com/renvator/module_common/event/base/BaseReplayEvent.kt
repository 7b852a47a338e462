/*
 * Implements Event over one MutableSharedFlow that replays its last bufferNum values to new
 * collectors. Emit never suspends; the reset-aware collectors clear the replay cache first when
 * reset is false, so they see only later values.
 */
package com.renvator.module_common.event.base

import kotlinx.coroutines.A1_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.k

open class BaseReplayEvent<T : Any?>(bufferNum: Int = 1) : Event<T> {
    /**
     * bufferNum is the replay count; with the default 1, only the latest value is replayed.
     */
    val mutableFlow: MutableSharedFlow<T> = MutableSharedFlow(bufferNum)

    override suspend fun collectResettable(reset: Boolean, action: suspend (T) -> Unit) {
        if (!reset) {
            mutableFlow.resetReplayCache()
        }
        collectDirect(action)
    }

    override suspend fun collectWithReset(reset: Boolean, action: suspend (T) -> Unit) {
        if (!reset) {
            mutableFlow.resetReplayCache()
        }
        collectInternal(action)
    }

    override suspend fun collectDirect(action: suspend (T) -> Unit) {
        k.A(mutableFlow, action)
    }

    override fun emit(value: T) {
        // The tryEmit result is ignored, so a value it cannot take is lost.
        mutableFlow.tryEmit(value)
    }

    override suspend fun collectInternal(action: suspend (T) -> Unit) {
        mutableFlow.collect(action)
    }

    // Waits at most 100 ms for a value from the flow; null if none arrives or the wait fails
    override suspend fun head(): T? {
        return runCatching {
            A1_2.c(100) { k.T0(mutableFlow)
            }
        }.getOrNull()
    }

    override fun value(): T {
        TODO("Not yet implemented")
    }

    val flow: SharedFlow<T>
        get() = mutableFlow
}
