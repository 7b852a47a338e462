package com.renvator.module_common.mvi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

/** Where a view model is made: its activity, the screen's argument, and the store that holds it. */
abstract class ViewModelContext {
    abstract val activity: ComponentActivity?
    abstract val args: Any?
    abstract val owner: ViewModelStoreOwner
    abstract val savedStateRegistry: SavedStateRegistry
}
