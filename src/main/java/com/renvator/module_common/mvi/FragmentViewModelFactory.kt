/*
 * Creates a view model whose context holds the fragment itself, along with its activity and
 * arguments, under keyFactory's key.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class FragmentViewModelFactory<VM : MviViewModel<*>>(
    private val viewModelClass: KClass<VM>,
    private val thisFragment: Fragment,
    private val keyFactory: () -> String
) : () -> MviViewModel<*> {
    override fun invoke(): VM {
        // Uses activity rather than requireActivity, so a detached fragment passes null here
        // instead of throwing.
        return viewModelClass.java.createViewModel(
            MviState::class.java,
            FragmentViewModelContext(thisFragment.activity, thisFragment._fragmentArgsProvider(), thisFragment),
            keyFactory()
        )
    }
}
