/*
 * Holds one shared CoroutineScope on the main dispatcher, created at class load; getScope returns
 * that same instance to every caller.
 */
package com.talvirel.module_im;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * 提供了IM模块中通用的协程作用域。
 */
public final class ImScopeHolder {
    @NonNull
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    @NonNull
    public static final CoroutineScope getScope() {
        return scope;
    }
}
