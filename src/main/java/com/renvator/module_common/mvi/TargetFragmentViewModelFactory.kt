/*
 * Creates the view model on this fragment's target fragment, using the target's arguments and
 * keyFactory's key.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class TargetFragmentViewModelFactory<VM : MviViewModel<*>>(
    private val thisFragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val keyFactory: () -> String
) : () -> VM {
    override fun invoke(): VM {
        // Throws IllegalArgumentException naming this fragment's class when no target fragment is
        // set.
        val targetFragment = requireNotNull(thisFragment.targetFragment) {
            "target fragment 不存在 ${thisFragment::class.java.name}!"
        }
        return viewModelClass.java.createViewModel(
            MviState::class.java,
            FragmentViewModelContext(thisFragment.activity, targetFragment._fragmentArgsProvider(), targetFragment),
            keyFactory()
        )
    }
}
