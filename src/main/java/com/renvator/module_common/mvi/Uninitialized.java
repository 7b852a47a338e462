/*
 * Single shared Async value that also counts as Incomplete, standing for an unfinished async
 * state. Its constructor hands false, true and two nulls to Async.
 */
package com.renvator.module_common.mvi;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Uninitialized extends Async implements Incomplete {
    @NotNull
    public final static Uninitialized INSTANCE = new Uninitialized();

    public static final int $stable = 8;

    private Uninitialized() {
        super(false, true, null, null);
    }
}
