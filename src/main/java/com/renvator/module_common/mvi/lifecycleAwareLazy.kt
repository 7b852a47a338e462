/*
 * Defers computing a value until its owner's lifecycle has left INITIALIZED, then computes it once
 * and caches it. The constructor runs initializeWhenCreated on the main thread, posting to the
 * main looper if it was built on another thread. That method either reads value at once or
 * registers an observer whose onCreate reads it and then unregisters. value uses double-checked
 * locking on the volatile _value, with UninitializedValue.INSTANCE marking the empty state, so
 * reading it early still initializes on demand.
 */
package com.renvator.module_common.mvi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable

/** 生命周期感知的延迟初始化。配合Activity/Fragment的生命周期实现相应的节点加载。 **/
class lifecycleAwareLazy<T>(
    private val owner: LifecycleOwner,
    isMainThread:() -> Boolean = { Looper.myLooper() == Looper.getMainLooper() },
    initializer: () -> T
) : Lazy<T>, Serializable {

    // Set to null after the first computation so the lambda and whatever it captures can be
    // released; the !! in value relies on it being non-null while _value still holds the sentinel.
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue.INSTANCE // 属性值的存储

    private val lock = this

    init {
        if (isMainThread()) initializeWhenCreated(owner)
        else Handler(Looper.getMainLooper()).post{ initializeWhenCreated(owner) }
    }

    private fun initializeWhenCreated(owner: LifecycleOwner) {
        val currentState = owner.lifecycle.currentState
        // A destroyed owner never triggers initialization here, though a later read of value still
        // computes it.
        if (currentState == Lifecycle.State.DESTROYED || isInitialized()) { return }
        if (currentState == Lifecycle.State.INITIALIZED) {
            // 时机还没到
            owner.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) { super.onDestroy(owner) }
                    override fun onPause(owner: LifecycleOwner) { super.onPause(owner) }
                    override fun onResume(owner: LifecycleOwner) { super.onResume(owner) }
                    override fun onStart(owner: LifecycleOwner) { super.onStart(owner) }
                    override fun onStop(owner: LifecycleOwner) { super.onStop(owner) }

                    override fun onCreate(owner: LifecycleOwner) {
                        // Runs at most once, because the observer removes itself right after
                        // forcing the value.
                        if (!isInitialized()) { value }
                        owner.lifecycle.removeObserver(this)
                    }
                }
            )
        } else {
            // 可以初始化了
            if (!isInitialized()){ value } }
    }

    override val value: T
        get() {
            val _v1 = _value
            // Fast path without locking; the volatile field makes a value written by another
            // thread visible here.
            if (_v1 !== UninitializedValue.INSTANCE) { return _v1 as T }
            return synchronized(lock) {
                // Re-checked inside the lock so two threads that both missed the fast path run the
                // initializer only once.
                val _v2 = _value
                if (_v2 !== UninitializedValue.INSTANCE) {
                    @Suppress("UNCHECKED_CAST") _v2 as T
                } else { val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue.INSTANCE

    override fun toString(): String = if (isInitialized()) value.toString() else "还没有初始化"

}
