/*
 * Keeps a process-wide map from each fragment to its view binding delegate, so the fragment's view
 * is built by whichever delegate was registered for it.
 */
package com.renvator.module_common.mvi

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

internal object FragmentViewBindingManager {
    private val mFragmentViewBindingDelegatList = hashMapOf<Fragment, FragmentViewBindingDelegate<*>>()
    internal fun createView(fragment: Fragment, inflater: LayoutInflater?): View? {
        // Returns null when no delegate is registered for this fragment.
        return mFragmentViewBindingDelegatList[fragment]?.createView(inflater)
    }

    internal fun registerFragmentViewBindingDelegate(fragment: Fragment, fragmentViewBindingDelegate: FragmentViewBindingDelegate<*>) {
        // Registering the same fragment again replaces its earlier delegate.
        mFragmentViewBindingDelegatList[fragment] = fragmentViewBindingDelegate
    }
    internal fun unregisterFragmentViewBindingDelegate(fragment: Fragment) {
        mFragmentViewBindingDelegatList.remove(fragment)
    }
}
