/*
 * Adapts the view model's onCardClose into a (Long) -> Unit; invoke delegates through closeCard.
 */
package com.renvator.school.ui.compare

class CardCloseReference(private val viewModel: SchoolCompareViewModel) : (Long) -> Unit {
    override fun invoke(id: Long) {
        closeCard(id)
    }

    fun closeCard(id: Long) {
        viewModel.onCardClose(id)
    }
}
