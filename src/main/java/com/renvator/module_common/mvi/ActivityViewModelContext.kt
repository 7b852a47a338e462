/*
 * Carries an activity and arbitrary arguments. By default the activity also serves as the view
 * model store owner and supplies the saved state registry.
 */
package com.renvator.module_common.mvi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

data class ActivityViewModelContext(
    override val activity: ComponentActivity,
    override val args: Any?,
    override val owner: ViewModelStoreOwner = activity,
    override val savedStateRegistry: SavedStateRegistry = activity.savedStateRegistry
) : ViewModelContext()
