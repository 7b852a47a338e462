package com.renvator.module_common.mvi

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/** Collects a flow into the producer's channel. */
@PublishedApi
internal suspend fun <T : Any> ProducerScope<T>.collectFlowInto(flow: Flow<T>) {
    // Returns once the flow completes; this call does not close the channel.
    flow.collect(ChannelSendCollector(this))
}
