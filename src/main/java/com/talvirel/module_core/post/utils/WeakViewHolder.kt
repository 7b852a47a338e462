/*
 * Holds one object weakly. clearIfSame forgets it only when given that exact instance.
 */
package com.talvirel.module_core.post.utils

import java.lang.ref.WeakReference

class WeakViewHolder<T : Any> {
    private var ref: WeakReference<T>? = null

    fun setView(view: T) {
        ref = WeakReference(view)
    }

    fun getView(): T? = ref?.get()

    fun clearIfSame(view: T) {
        if (ref?.get() === view) {
            ref = null
        }
    }
}
