/*
 * Listener that receives images for two states: a placeholder that may be null, and an error image
 * annotated as never null.
 */
package com.renvator.module_common.callback;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DrawableCallback {
    void onPlaceholder(@Nullable Drawable drawable);
    void onError(@NotNull Drawable drawable);
}
