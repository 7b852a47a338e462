/*
 * Extension functions put a creation callback into view-model creation extras under
 * HiltViewModelFactory's callback key, either in place on mutable extras or on a mutable copy of
 * read-only extras.
 */
@file:JvmName("c")

package dagger.hilt.android.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

public fun <VMF> MutableCreationExtras.a(
  callback: (VMF) -> ViewModel,
): CreationExtras = this.also {
  set(HiltViewModelFactory.CREATION_CALLBACK_KEY, { factory -> callback(factory as VMF) })
}

public fun <VMF> CreationExtras.b(
  callback: (VMF) -> ViewModel
): CreationExtras = MutableCreationExtras(this).a(callback)
