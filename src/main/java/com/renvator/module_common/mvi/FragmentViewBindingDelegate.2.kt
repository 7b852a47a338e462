package com.renvator.module_common.mvi

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * functions for viewBinding delegate
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
   // T is reified so its Class can be passed to the delegate at runtime.
   return FragmentViewBindingDelegate(T::class.java, this)
}
