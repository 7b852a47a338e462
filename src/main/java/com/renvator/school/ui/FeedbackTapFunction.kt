/*
 * Zero-argument callback that forwards a feedback tap to the detail view model.
 */
package com.renvator.school.ui

import com.renvator.school.data.vm.SchoolDetailVM

class FeedbackTapFunction(private val vm: SchoolDetailVM) : Function0<Unit> {
    override fun invoke() {
        vm.onFeedbackTap()
    }
}
