/*
 * Projects each emitted state onto one property, read by reflection, and forwards it wrapped in
 * MviTuple1 to the downstream collector.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform1<T>(
    private val downstream: FlowCollector<MviTuple1<*>>,
    private val prop1: KProperty1<MviState, *>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as MviState
        downstream.emit(MviTuple1(prop1.get(state)))
    }
}
