/*
 * Immutable wrapper around one nullable content string, set in the constructor and readable as a
 * field or through getContent.
 */
package com.renvator.module_common.data.viewmodel;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ShareEvent {
    public static final int $stable = 0;

    @Nullable
    public final String content;

    public ShareEvent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }
}
