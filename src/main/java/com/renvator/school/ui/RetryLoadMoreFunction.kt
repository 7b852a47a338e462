/*
 * Zero-argument callback that asks the detail view model to retry loading more.
 */
package com.renvator.school.ui

import com.renvator.school.data.vm.SchoolDetailVM

class RetryLoadMoreFunction(private val vm: SchoolDetailVM) : Function0<Unit> {
    override fun invoke() {
        vm.retryLoadMore()
    }
}
