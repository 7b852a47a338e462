/*
 * Holds a static Compose composition local for a NewerViewModel; its default factory throws, so
 * every composable that reads it has to sit under a provider that supplies the view model.
 */
package com.renvator.newer.vm;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import org.jetbrains.annotations.NotNull;

public final class NewerViewModelLocals {
    // Has no default value: reading it without a provider fails.
    @NotNull
    public static final ProvidableCompositionLocal<NewerViewModel> localNewerViewModel = CompositionLocalKt.staticCompositionLocalOf(() -> defaultNewerViewModel());

    /**
     * Run by the composition local only when a read finds no provided value; it never returns
     * normally.
     */
    public static final NewerViewModel defaultNewerViewModel() {
        throw new IllegalStateException("NewerViewModel not provided");
    }

    @NotNull
    public static final ProvidableCompositionLocal<NewerViewModel> getLocalNewerViewModel() {
        return localNewerViewModel;
    }
}
