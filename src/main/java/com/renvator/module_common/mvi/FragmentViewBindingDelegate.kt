/*
 * Property delegate that builds a ViewBinding by reflectively calling the binding class's static
 * inflate(LayoutInflater) and caches it until the fragment's view lifecycle is destroyed. On each
 * new view lifecycle from viewLifecycleOwnerLiveData, the constructor adds an observer whose
 * onDestroy posts a reset of the cache to the main looper. getValue and createView both return the
 * cached binding or inflate and cache a new one. The viewBinding extension builds the delegate
 * from the reified binding type.
 */
package com.renvator.module_common.mvi

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class FragmentViewBindingDelegate<T : ViewBinding> (
    bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T>{
    /**
     * Null before the first inflation and again after each view destruction, which makes the next
     * access inflate a new binding.
     */
    internal var binding: T? = null

    /**
     * Created on the first view destruction; the unsynchronized lazy is only reached from
     * lifecycle callbacks on the main thread.
     */
    internal val clearBindingHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    /**
     * Looked up once at construction; a class without a public inflate(LayoutInflater) throws
     * NoSuchMethodException here, and generated binding classes have that method.
     */
    private val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)

    init {
        // lifecycleScope runs on the main dispatcher, which LiveData.observe requires; observing
        // with the fragment as owner removes the observer when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        super.onCreate(owner)
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        super.onStart(owner)
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        super.onStop(owner)
                    }

                    // The view lifecycle's ON_DESTROY comes before the fragment's onDestroyView,
                    // so posting the reset lets onDestroyView code still read the binding.
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Clear the binding on the main thread once the view lifecycle ends
                        clearBindingHandler.post { binding = null }
                    }
                })
            }
        }

        if (fragment is BaseMviFragment) fragment.fragmentViewBindingDelegate = this
        // Registers right away only if the fragment is already at least CREATED; earlier,
        // registration is left to BaseMviFragment.onCreate, which other fragments do not provide.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            FragmentViewBindingManager.registerFragmentViewBindingDelegate(fragment, this)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if(binding != null) return binding as T

        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so a
        // binding can be built here only while a view exists.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // With Lifecycle.State order DESTROYED, INITIALIZED, CREATED and so on, this check fails
        // only for DESTROYED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            error("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }

        // Inflated without a parent from the fragment's context, then cached, so a later
        // createView returns this binding's root.
        binding = inflateMethod.invoke(null, LayoutInflater.from(thisRef.requireContext())) as T
        return (binding as T)
    }

    internal fun createView(inflater: LayoutInflater?): View {
        if((binding != null)) {
            return (binding as T).root
        }

        // Uses the given inflater, falling back to one from the fragment's context when it is
        // null.
        binding = inflateMethod.invoke(null, inflater ?: LayoutInflater.from(fragment.requireContext())) as T
        return (binding as T).root
    }
}

/**
 * functions for viewBinding delegate
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
   // Used as a property delegate on a fragment, for example by viewBinding<SomeBinding>(), with
   // the binding type supplying the class for the inflate lookup.
   return FragmentViewBindingDelegate(T::class.java, this)
}
