/*
 * Holds one shared composable lambda that renders EventHomeScreen with preview data wrapped in
 * UiState.Success2 and every other argument left null or false. Invoking eventHomeScreenLambda
 * with a Composer and change flags runs content, and getEventHomeScreenLambda returns that same
 * static object. content either emits the screen between optional trace start and end calls or
 * skips its group.
 */
package com.renvator.event.ui;

import androidx.annotation.NonNull;
import functions.Function2;
import app.ui.state.UiState;
import core.Unit;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    @NonNull
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    @NonNull
    public static Function2<Composer, Integer, Unit> eventHomeScreenLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            1531427277,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                content(composer, changed);
                return Unit.INSTANCE;
            }
    );

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final Unit content(Composer composer, int changed) {
        // The first argument is false only when the low two bits of changed are exactly 2. For
        // example, changed 2 gives 2 & 3 = 2, so false, while changed 0 gives true; changed & 1 is
        // passed alongside.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Start and end are each guarded by isTraceInProgress, so neither runs when
                // tracing is off.
                ComposerKt.traceEventStart(
                        1531427277,
                        changed,
                        -1,
                        "com.renvator.event.ui.ComposableSingletons$EventHomeScreenKt.lambda$1531427277.<anonymous> (EventHomeScreen.kt:892)"
                );
            }
            // Only the state carries data; the remaining positional arguments are null or false,
            // followed by the composer and three fixed integers.
            EventHomeScreenKt.EventHomeScreen(
                    new UiState.Success2<>(EventHomeScreenKt.previewData()),
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    32766
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the content already emitted for this group instead of running the body again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NonNull
    public final Function2<Composer, Integer, Unit> getEventHomeScreenLambda() {
        return eventHomeScreenLambda;
    }
}
