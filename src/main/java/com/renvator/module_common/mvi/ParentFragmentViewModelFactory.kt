/*
 * Tries each ancestor fragment from nearest to outermost, and only if every attempt throws does it
 * create the view model on the outermost parent; arguments always come from this fragment.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class ParentFragmentViewModelFactory<VM : MviViewModel<*>>(
    private val thisFragment: Fragment,
    private val keyFactory: () -> String,
    private val viewModelClass: KClass<VM>
) : () -> MviViewModel<*> {
    override fun invoke(): VM {
        // Throws an error naming this fragment's class when there is no parent, which also keeps
        // the later non-null assertion valid.
        var parentFragment: Fragment? =
            thisFragment.parentFragment ?: error("父Fragment不存在 ${thisFragment::class.java.name}")

        val key = keyFactory()
        // Reuse an existing view model held by the nearest ancestor that has one
        while (parentFragment != null) {
            // Any exception here is swallowed and the loop goes up one level; for A > B > this, B
            // is tried before A.
            try {
                return viewModelClass.java.createViewModel(
                    MviState::class.java,
                    FragmentViewModelContext(thisFragment.activity, thisFragment._fragmentArgsProvider(), parentFragment),
                    key,
                    true
                )
            } catch (e: Exception) {
            }

            parentFragment = parentFragment.parentFragment
        }

        // None found: create it in the topmost parent fragment
        var fragment = thisFragment.parentFragment
        while (fragment?.parentFragment != null) {
            fragment = fragment.parentFragment
        }

        return viewModelClass.java.createViewModel(
            MviState::class.java,
            FragmentViewModelContext(thisFragment.activity, thisFragment._fragmentArgsProvider(), fragment!!),
            keyFactory()
        )
    }
}
