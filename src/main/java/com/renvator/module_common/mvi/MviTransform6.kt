/*
 * Projects each emitted state onto six reflected properties and forwards them downstream as one
 * MviTuple6; a getter that throws aborts the emit with no tuple sent.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform6<T>(
    private val downstream: FlowCollector<MviTuple6<*, *, *, *, *, *>>,
    private val prop1: KProperty1<MviState, *>,
    private val prop2: KProperty1<MviState, *>,
    private val prop3: KProperty1<MviState, *>,
    private val prop4: KProperty1<MviState, *>,
    private val prop5: KProperty1<MviState, *>,
    private val prop6: KProperty1<MviState, *>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as MviState
        // Positions follow constructor order, so prop3's value lands in the tuple's third slot.
        MviTuple6(
            prop1.get(value),
            prop2.get(value),
            prop3.get(value),
            prop4.get(value),
            prop5.get(value),
            prop6.get(value),
        ).let {
            downstream.emit(it)
        }
    }
}
