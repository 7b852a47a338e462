package com.renvator.module_common.mvi

import androidx.lifecycle.ViewModel

/** Keeps an MviViewModel in a ViewModelStore and clears it with the store. */
class MviViewModelWrapper<VM : MviViewModel<S>, S : MviState>(val viewModel: VM) : ViewModel() {
    override fun onCleared() {
        viewModel.onCleared()
    }
}
