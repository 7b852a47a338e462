/*
 * Maps each emitted state to an MviTuple7 of seven property values and sends it downstream, one
 * tuple per value.
 */
package com.renvator.module_common.mvi

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

/** Typed FlowCollector for 7-tuple state flow. */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal class MviStateTupleCollector<T>(
    private val downstream: FlowCollector<MviTuple7<*, *, *, *, *, *, *>>,
    private val prop1: KProperty1<MviState, Any?>,
    private val prop2: KProperty1<MviState, Any?>,
    private val prop3: KProperty1<MviState, Any?>,
    private val prop4: KProperty1<MviState, Any?>,
    private val prop5: KProperty1<MviState, Any?>,
    private val prop6: KProperty1<MviState, Any?>,
    private val prop7: KProperty1<MviState, Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an MviState makes this cast throw ClassCastException.
        val s = value as MviState
        // Properties are read in order prop1 to prop7, so tuple positions follow constructor
        // order.
        downstream.emit(MviTuple7(
            prop1.get(s), prop2.get(s), prop3.get(s), prop4.get(s),
            prop5.get(s), prop6.get(s), prop7.get(s)
        ))
    }
}
