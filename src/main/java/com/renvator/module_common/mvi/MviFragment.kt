package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.reflect.KProperty1

/** A screen that shows MviViewModel state: subscriptions follow its lifecycle; invalidate runs on each change. */
interface MviFragment : LifecycleOwner {
    val shareID: String

    fun invalidate()

    val subscriptionLifecycleOwner: LifecycleOwner
        get() = (this as? Fragment)?.viewLifecycleOwnerLiveData?.value ?: this

    /** Runs the action with each new value of the property while the screen is started. */
    fun <S : MviState, A> MviViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        action: suspend (A) -> Unit
    ): Job = stateFlow.map { prop1.get(it) }.distinctUntilChanged()
        .resolveSubscription(subscriptionLifecycleOwner, deliveryMode.appendPropertiesToId(prop1), action)

    fun <S : MviState, A> onEach(
        viewModel: MviViewModel<S>,
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        action: (A) -> Unit
    ): Job = viewModel.onEach(prop1, deliveryMode) { action(it) }
}

fun <S : MviState, R> withState(viewModel: MviViewModel<S>, block: (S) -> R): R = block(viewModel.currentState)
