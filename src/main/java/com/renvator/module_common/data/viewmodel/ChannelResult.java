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

    public ChannelResult(@Nullable String str, @Nullable String str2) {
        this.channel = str;
        this.value = str2;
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
