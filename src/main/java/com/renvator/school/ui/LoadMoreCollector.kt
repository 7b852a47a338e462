/*
 * Flow collector that asks the view model to load more each time true arrives and ignores false
 * values.
 */
package com.renvator.school.ui

import com.renvator.school.data.vm.SchoolDetailVM
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(
    private val vm: SchoolDetailVM,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) vm.loadMore()
    }
}
