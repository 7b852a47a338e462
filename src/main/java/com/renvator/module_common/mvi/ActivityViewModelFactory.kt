/*
 * Creates a fragment's view model from the host activity and the fragment's arguments under
 * keyFactory's key; invoking before the fragment is attached throws from requireActivity.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class ActivityViewModelFactory<VM : MviViewModel<*>>(
    private val viewModelClass: KClass<VM>,
    private val thisFragment: Fragment,
    private val keyFactory: () -> String
) : () -> MviViewModel<*> {
    override fun invoke(): VM {
        return viewModelClass.java.createViewModel(
            MviState::class.java,
            ActivityViewModelContext(thisFragment.requireActivity(), thisFragment._fragmentArgsProvider()),
            keyFactory()
        )
    }
}
