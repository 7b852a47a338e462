/*
 * Broadcasts follow and circle visibility changes and refresh requests to collectors of a shared
 * flow, without suspending the caller.
 */
package com.renvator.module_common.manager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object FollowEventBus {

    private val keyPrefix = "URDM_"
    val keyPrefixValue: String get() = keyPrefix

    /**
     * With no replay, events emitted while nobody collects are lost; the 16-slot extra buffer lets
     * tryEmit succeed without suspending while slow collectors catch up, and tryEmit returns
     * false, unchecked here, once that buffer is full.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events = _events.asSharedFlow()

    sealed class Event {
        data class UpdateCircle(val visible: Boolean) : Event()
        data class UpdateFollow(val visible: Boolean) : Event()
        data class UpdateFollowAndCircle(val followVisible: Boolean, val circleVisible: Boolean) : Event()
        data object RefreshFromApi : Event()
    }

    fun updateCircle(visible: Boolean) {
        _events.tryEmit(Event.UpdateCircle(visible))
    }

    fun updateFollow(visible: Boolean) {
        _events.tryEmit(Event.UpdateFollow(visible))
    }

    fun updateFollowAndCircle(followVisible: Boolean, circleVisible: Boolean) {
        _events.tryEmit(Event.UpdateFollowAndCircle(followVisible, circleVisible))
    }

    fun refreshFromApi() {
        _events.tryEmit(Event.RefreshFromApi)
    }
}
