package com.renvator.module_common.mvi

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty

/** Key of a screen's argument in its fragment arguments or activity extras (ComponentActivityViewModelFactory). */
const val KEY_ARG = "mx_mvi:arg"

@Suppress("DEPRECATION")
fun Fragment._fragmentArgsProvider(): Any? = arguments?.get(KEY_ARG)

fun Parcelable.asArgs() = bundleOf(KEY_ARG to this)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <V> args(): ReadOnlyProperty<Fragment, V> = ReadOnlyProperty { thisRef, _ -> thisRef.arguments?.get(KEY_ARG) as V }

/** The view model of the class under the key in the context's store, made by MviFactory when absent. */
@Suppress("UNCHECKED_CAST")
fun <VM : MviViewModel<*>> Class<out VM>.createViewModel(
    stateClass: Class<out MviState>,
    viewModelContext: ViewModelContext,
    key: String = name,
    forExistingViewModel: Boolean = false
): VM {
    val factory = MviFactory(this as Class<MviViewModel<MviState>>, viewModelContext, key, null, forExistingViewModel)
    return ViewModelProvider(viewModelContext.owner, factory)[key, MviViewModelWrapper::class.java].viewModel as VM
}

/** Made once the fragment is created; an MviFragment then gets invalidate on each state change. */
fun <VM : MviViewModel<*>> createLazyViewModel(fragment: Fragment, viewModelProvider: () -> VM): Lazy<VM> =
    lifecycleAwareLazy(fragment) {
        viewModelProvider().also { viewModel ->
            if (fragment is MviFragment) with(viewModel) {
                stateFlow.resolveSubscription(fragment.subscriptionLifecycleOwner, RedeliverOnStart) { fragment.invalidate() }
            }
        }
    }

@Suppress("UNCHECKED_CAST")
inline fun <reified VM : MviViewModel<*>> Fragment.fragmentViewModel(): MviDelegateProvider<Fragment, VM> =
    FragmentViewModelDelegateProvider(FragmentViewModelFactory(VM::class, this) { VM::class.java.name })
        as MviDelegateProvider<Fragment, VM>

@Suppress("UNCHECKED_CAST")
inline fun <reified VM : MviViewModel<*>> Fragment.activityViewModel(): MviDelegateProvider<Fragment, VM> =
    ActivityViewModelDelegateProvider(ActivityViewModelFactory(VM::class, this) { VM::class.java.name })
        as MviDelegateProvider<Fragment, VM>
