/*
 * Projects each emitted state onto five reflected properties and forwards them downstream as one
 * MviTuple5, one tuple for each upstream value.
 */
package com.renvator.module_common.mvi

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MviTransform5<T>(
    private val downstream: FlowCollector<MviTuple5<*, *, *, *, *>>,
    private val prop1: KProperty1<MviState, *>,
    private val prop2: KProperty1<MviState, *>,
    private val prop3: KProperty1<MviState, *>,
    private val prop4: KProperty1<MviState, *>,
    private val prop5: KProperty1<MviState, *>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as MviState
        MviTuple5(
            prop1.get(value),
            prop2.get(value),
            prop3.get(value),
            prop4.get(value),
            prop5.get(value)
        ).let {
            // Suspends until the downstream collector finishes with the tuple, so upstream
            // emission waits on it.
            downstream.emit(it)
        }
    }
}
