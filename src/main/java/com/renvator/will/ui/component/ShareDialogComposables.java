/*
 * Holds one shared composable lambda whose body draws nothing and only opens and closes a trace
 * section while tracing is active. The lambda is built once in a static field, and getContent
 * returns that same instance to every caller.
 */
package com.renvator.will.ui.component;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareDialogComposables {

    @NotNull
    public static final ShareDialogComposables INSTANCE = new ShareDialogComposables();

    /**
     * The key passed here matches the one given to traceEventStart in content, so trace events
     * line up with this lambda.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> contentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1906165421, false,
            (Function2<Composer, Integer, Unit>) ($composer, $changed) -> content($composer, (int) $changed));

    // Empty slot content; only emits trace events
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final Unit content(Composer $composer, int $changed) {
        // If the low two bits of $changed equal 2, the inputs count as unchanged and the composer
        // may skip the body; bit 0 is passed on as the second flag.
        if ($composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1906165421, $changed, -1, "com.renvator.will.ui.component.ComposableSingletons$WillShareDialogKt.lambda$-1906165421.<anonymous> (WillShareDialog.kt:225)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Skipping keeps the earlier output of the group, so the group structure stays balanced.
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getContent() {
        return contentLambda;
    }
}
