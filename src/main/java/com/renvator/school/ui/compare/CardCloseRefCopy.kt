/*
 * Function object that forwards each card id to the view model's onCardClose handler.
 */
package com.renvator.school.ui.compare

class CardCloseRefCopy(private val viewModel: SchoolCompareViewModel) : (Long) -> Unit {
    override fun invoke(id: Long) {
        runCardClose(id)
    }

    fun runCardClose(id: Long) {
        viewModel.onCardClose(id)
    }
}
