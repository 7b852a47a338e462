/*
 * Listener that delivers a single non-null PageState value as its result.
 */
package com.renvator.module_common.callback;

import org.jetbrains.annotations.NotNull;

import enums.PageState;

public interface ProfileCallback {
    void onResult(@NotNull PageState pageState);
}
