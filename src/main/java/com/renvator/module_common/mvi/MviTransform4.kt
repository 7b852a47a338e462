/*
 * Projects each emitted state onto four reflected properties and forwards them downstream as one
 * MviTuple4.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform4<T>(
    private val downstream: FlowCollector<MviTuple4<*, *, *, *>>,
    private val prop1: KProperty1<MviState, *>,
    private val prop2: KProperty1<MviState, *>,
    private val prop3: KProperty1<MviState, *>,
    private val prop4: KProperty1<MviState, *>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an MviState throws ClassCastException before a tuple is built, so
        // nothing reaches downstream.
        value as MviState
        MviTuple4(
            prop1.get(value),
            prop2.get(value),
            prop3.get(value),
            prop4.get(value)
        ).let {
            downstream.emit(it)
        }
    }
}
