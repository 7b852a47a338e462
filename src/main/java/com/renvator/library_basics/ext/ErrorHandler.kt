package com.renvator.library_basics.ext

import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.net.DefaultStateManager
import com.renvator.library_basics.net.StateManager

/** Makes the state manager of a view model's requests: the common one once the app has set it. */
class ErrorHandler private constructor() {
    private var commonHandler: ((BaseViewModel) -> StateManager)? = null

    fun setCommonHandler(handler: (BaseViewModel) -> StateManager) {
        commonHandler = handler
    }

    fun create(viewModel: BaseViewModel): StateManager =
        commonHandler?.invoke(viewModel) ?: DefaultStateManager(viewModel.stateResults, viewModel.viewModelScope)

    companion object {
        @JvmStatic
        val instance = ErrorHandler()
    }
}
