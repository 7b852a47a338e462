/*
 * Immutable pair of a nullable channel string and a nullable value string. Both are set once in
 * the constructor and exposed both as public final fields and through getters.
 */
package com.renvator.module_common.data.viewmodel;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ChannelResult {
    public static final int $stable = 0;

    @Nullable
    public final String channel;

    @Nullable
    public final String value;

    public ChannelResult(@Nullable String channel, @Nullable String value) {
        this.channel = channel;
        this.value = value;
    }

    @Nullable
    public final String getChannel() {
        return this.channel;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }
}
