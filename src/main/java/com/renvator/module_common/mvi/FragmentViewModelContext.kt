/*
 * Bundles the context for building a fragment-scoped view model; the store owner and saved-state
 * registry default to the fragment itself.
 */
package com.renvator.module_common.mvi

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

data class FragmentViewModelContext (
    override val activity: ComponentActivity?,
    override val args: Any?,
    val fragment: Fragment,
    override val owner: ViewModelStoreOwner = fragment,
    override val savedStateRegistry: SavedStateRegistry = fragment.savedStateRegistry,
) : ViewModelContext() {
    /**
     * Fails with ClassCastException when the held fragment is not an F.
     */
    inline fun <reified F : Fragment> fragment(): F = fragment as F
}
