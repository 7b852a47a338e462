package com.renvator.module_common.mvi

import kotlinx.coroutines.channels.ChannelResult
import kotlin.jvm.internal.Ref

/** Handles a received channel result, marking it closed without cancelling anything. */
@PublishedApi
internal suspend inline fun <E : Any, R> handleReceivedKeep(
    result: ChannelResult<E>,
    onReceive: suspend (E) -> R,
    nullValue: R?,
    isClosed: Ref.BooleanRef
): R? {
    // Unlike the cancelling variant, the channel is left open; only the flag records closure.
    if (result.isClosed) {
        isClosed.element = true
        return nullValue
    } else {
        return onReceive(result.getOrThrow())
    }
}
