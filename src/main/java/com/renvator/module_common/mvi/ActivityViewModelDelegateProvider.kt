/*
 * Supplies the Lazy for a delegated fragment property: provideDelegate ignores the property and
 * returns what createLazyViewModel builds from the fragment and factory lambda.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ActivityViewModelDelegateProvider(
    private val viewModelProvider: () -> MviViewModel<*>
) : MviDelegateProvider<Fragment, MviViewModel<*>>() {
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<MviViewModel<*>> {
        return createLazyViewModel(thisRef, viewModelProvider)
    }
}
