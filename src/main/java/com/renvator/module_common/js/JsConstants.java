/*
 * Holds one shared instance and the string key for the join-group action. The key is a
 * compile-time constant, so reading it needs no instance.
 */
package com.renvator.module_common.js;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class JsConstants {
    @NotNull
    public final static JsConstants INSTANCE = new JsConstants();

    /**
     * JoinGroup 加群
     */
    @NotNull
    public final static String JOIN_GROUP = "join_group";

    public static final int $stable = 0;
}
