package com.renvator.module_common.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.collectLatest as collectLatestValues

/**
 * Delivers the flow's values to the action while the owner is started. A UniqueOnly subscription
 * is allowed once at a time and skips the value it last delivered.
 */
internal fun <T> collectLatest(
    flow: Flow<T>,
    owner: LifecycleOwner,
    lastDeliveredStates: ConcurrentHashMap<String, Any>,
    activeSubscriptions: MutableSet<String>,
    deliveryMode: DeliveryMode,
    action: suspend (T) -> Unit
): Job {
    val source = if (deliveryMode is UniqueOnly) {
        val id = deliveryMode.subscriptionId
        check(activeSubscriptions.add(id)) { "Subscription $id is already active" }
        flow.dropWhile { it == lastDeliveredStates[id] }.onEach { if (it != null) lastDeliveredStates[id] = it }
    } else flow
    val job = owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
        source.collectLatestValues { collectLatestWhenStarted(owner, action, it) }
    }
    if (deliveryMode is UniqueOnly) job.invokeOnCompletion { activeSubscriptions.remove(deliveryMode.subscriptionId) }
    return job
}
