package com.renvator.module_common.mvi

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.jvm.internal.Ref

/**
 * Handles an element received from a channel: when the channel is closed it is
 * cancelled and marked closed, otherwise the value is passed to onReceive.
 */
@PublishedApi
internal suspend inline fun <E : Any, R> ReceiveChannel<E>.handleReceivedCancel(
    result: ChannelResult<E>,
    onReceive: suspend (E) -> R,
    nullValue: R?,
    isClosed: Ref.BooleanRef
): R? {
    // A closed result cancels the channel before setting the flag, so no other receiver keeps
    // consuming it.
    if (result.isClosed) {
        cancel()
        isClosed.element = true
        return nullValue
    } else {
        // getOrThrow throws for a failed result that is not closed.
        return onReceive(result.getOrThrow())
    }
}
