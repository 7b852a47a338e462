/*
 * Function object that calls the view model's loadList on every invocation.
 */
package com.renvator.school.ui.compare

class LoadListReference(private val viewModel: SchoolCompareViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadList()
    }
}
