/*
 * Gives a delegated fragment property its Lazy: provideDelegate ignores the property and returns
 * createLazyViewModel's result for the fragment and factory lambda.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class TargetFragmentViewModelDelegateProvider(
    private val viewModelProvider: () -> MviViewModel<*>
) : MviDelegateProvider<Fragment, MviViewModel<*>>() {
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<MviViewModel<*>> {
        return createLazyViewModel(thisRef, viewModelProvider)
    }
}
