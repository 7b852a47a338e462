/*
 * Adapts a (T) -> Unit lambda into an Observer whose equality and hash follow the wrapped function
 * rather than the wrapper instance.
 */
package com.talvirel.module_core.post.component

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // 比较包装的函数引用，实现正确的移除行为
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        // An Observer that is not also a FunctionAdapter never equals this wrapper.
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
