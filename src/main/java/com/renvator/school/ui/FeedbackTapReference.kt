/*
 * Zero-argument callback that passes a feedback tap to the view model's handler.
 */
package com.renvator.school.ui

import com.renvator.school.data.vm.SchoolDetailVM

internal class FeedbackTapReference(
    private val vm: SchoolDetailVM,
) : Function0<Unit> {
    override fun invoke() = vm.onFeedbackTap()
}
