package com.talvirel.module_im;

import androidx.annotation.NonNull;

import kotlinx.coroutines.l0_2;

/**
 * 提供了IM模块中通用的协程作用域。
 */
public final class ImScopeHolder {
    /**
     * One coroutine scope created at class load and shared by the whole IM module.
     */
    @NonNull
    public static final kotlinx.coroutines.T_2 scope = kotlinx.coroutines.U_2.a(l0_2.g());

    @NonNull
    public static final kotlinx.coroutines.T_2 getScope() {
        return scope;
    }
}
