package com.renvator.module_common.config.http

import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.net.DefaultStateManager
import com.renvator.library_basics.net.RequestClient
import com.renvator.library_basics.net.StateManager
import kotlinx.coroutines.CoroutineScope

class ViewModelStateManager(
    private val viewModel: BaseViewModel
) : RequestClient {
    /**
     * Must stay above stateManager. Its initializer reads this field, which would still be null
     * if it were declared later.
     */
    private val viewModelScope = viewModel.viewModelScope

    /**
     * CommonStateManager posts into viewModel.stateResults once setViewModel runs, then hands off
     * to DefaultStateManager, which is bound to the same results.
     */
    private val stateManager: StateManager =
        CommonStateManager(
            DefaultStateManager(
                viewModel.stateResults, viewModelScope
            )
        ).apply {
            this.setViewModel(viewModel) // 设置ViewModel引用
        }

    override fun getCoroutineScope(): CoroutineScope = viewModelScope

    override fun getStateManager(): StateManager = stateManager
}
