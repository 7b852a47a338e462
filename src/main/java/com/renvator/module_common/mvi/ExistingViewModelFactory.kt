/*
 * Asks createViewModel for a view model built from the host activity and the fragment's arguments
 * under keyFactory's key, with an extra true flag; requireActivity throws if the fragment is
 * detached.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class ExistingViewModelFactory<VM : MviViewModel<*>>(
    private val viewModelClass: KClass<VM>,
    private val thisFragment: Fragment,
    private val keyFactory: () -> String
) : () -> VM {
    override fun invoke(): VM {
        return viewModelClass.java.createViewModel(
            MviState::class.java,
            ActivityViewModelContext(thisFragment.requireActivity(), thisFragment._fragmentArgsProvider()),
            keyFactory(),
            true
        )
    }
}
