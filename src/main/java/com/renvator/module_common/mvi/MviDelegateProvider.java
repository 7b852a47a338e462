package com.renvator.module_common.mvi;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Kotlin calls provideDelegate when the property is bound. The returned Lazy defers creating R
 * until first access.
 */
@StabilityInferred(parameters = 4)
public abstract class MviDelegateProvider<T, R> {
    public static final int $stable = 0;

    /**
     * 提供一个 Lazy 的委托对象
     *
     * @param thisRef 被封装的实例
     * @param prop    封装的对象的引用
     * @return Lazy<R>
     */
    @NotNull
    public abstract Lazy<R> provideDelegate(T thisRef, @NotNull KProperty<?> prop);
}
