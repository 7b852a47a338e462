/*
 * Projects each emitted state onto two reflected properties and forwards them downstream as one
 * MviTuple2.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform2<T>(
    private val downstream: FlowCollector<MviTuple2<*, *>>,
    private val prop1: KProperty1<MviState, *>,
    private val prop2: KProperty1<MviState, *>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException for a non-MviState value; afterwards value is smart-cast for
        // the getters.
        value as MviState
        MviTuple2(
            prop1.get(value),
            prop2.get(value)
        ).let {
            downstream.emit(it)
        }
    }
}
