/*
 * Compares each new first-visible index and offset pair with the previous pair held in two shared
 * refs, and updates a boolean state flag only when the computed direction changes.
 */
package com.renvator.school.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollPositionCollector(
    private val first: Ref.IntRef,
    private val second: Ref.IntRef,
    private val state: MutableState<Boolean>,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val index = value.first
        val offset = value.second
        // True when the position moved back: after (5, 40), (5, 10) gives true while (6, 0) gives
        // false.
        val scrollingDown = if (index == first.element) {
            offset < second.element
        } else {
            index < first.element
        }
        // Writes the flag only when it differs from the current value.
        if (scrollingDown != getScrollFlag(state)) {
            setScrollFlag(state, scrollingDown)
        }
        // Saved after the comparison so the next emission is judged against this one.
        first.element = index
        second.element = offset
    }
}
