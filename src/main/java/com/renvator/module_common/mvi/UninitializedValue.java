/*
 * Package-private singleton with no fields, marking a default value. It can only be told apart
 * from other values by identity.
 */
package com.renvator.module_common.mvi;

import org.jetbrains.annotations.NotNull;

/**
 * 默认的值
 */
final class UninitializedValue {
    @NotNull
    public final static UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {

    }
}
