/*
 * Projects each emitted state onto three reflected properties and forwards them downstream as one
 * MviTuple3, suspending until the downstream collector returns.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform3<T>(
    private val downstream: FlowCollector<MviTuple3<*, *, *>>,
    private val prop1: KProperty1<MviState, *>,
    private val prop2: KProperty1<MviState, *>,
    private val prop3: KProperty1<MviState, *>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as MviState
        // Getters run in order prop1, prop2, prop3, filling the tuple's positions in that same
        // order.
        MviTuple3(
            prop1.get(value),
            prop2.get(value),
            prop3.get(value)
        ).let {
            downstream.emit(it)
        }
    }
}
