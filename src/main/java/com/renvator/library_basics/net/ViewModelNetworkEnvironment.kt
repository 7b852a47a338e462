/*
 * Runs requests in a view model's viewModelScope, which is cancelled when the view model is
 * cleared, and reports state through a manager that writes to its stateResults.
 */
package com.renvator.library_basics.net

import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class ViewModelNetworkEnvironment(private val viewModel: BaseViewModel) : RequestClient {
    override fun getCoroutineScope(): CoroutineScope = viewModel.viewModelScope
    private val stateManager = DefaultStateManager(viewModel.stateResults, viewModel.viewModelScope)
    override fun getStateManager(): StateManager = stateManager
}
