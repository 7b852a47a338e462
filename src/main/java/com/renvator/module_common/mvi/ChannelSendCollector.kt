package com.renvator.module_common.mvi

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that sends each value to a channel. */
@PublishedApi
internal class ChannelSendCollector<T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // send suspends while the channel is full, slowing the upstream flow.
        channel.send(value)
    }
}
