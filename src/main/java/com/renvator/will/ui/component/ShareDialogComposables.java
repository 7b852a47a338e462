package com.renvator.will.ui.component;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import qd.U0_2;

/**
 * Created once so the dialog slot always receives the same lambda instance, which lets Compose
 * skip it when nothing else changes.
 */
public final class ShareDialogComposables {

    @NotNull
    public static final ShareDialogComposables INSTANCE = new ShareDialogComposables();

    @NotNull
    public static Nd.p<Composer, Integer, U0_2> lambda_1906165421 = (Nd.p<Composer, Integer, U0_2>) (Nd.p) ComposableLambdaKt.composableLambdaInstance(-1906165421, false,
            (Nd.p<Composer, Integer, U0_2>) ($composer, $changed) -> content($composer, (int) $changed));

    // Empty slot content; only emits trace events
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final U0_2 content(Composer $composer, int $changed) {
        // Runs the body unless the low two bits of $changed are 2 (unchanged) and bit 0 does not
        // force execution.
        if ($composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1906165421, $changed, -1, "com.renvator.will.ui.component.ComposableSingletons$WillShareDialogKt.lambda$-1906165421.<anonymous> (WillShareDialog.kt:225)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return U0_2.a;
        }
        // A skipped body still has to end its group.
        $composer.skipToGroupEnd();
        return U0_2.a;
    }

    @NotNull
    public final Nd.p<Composer, Integer, U0_2> getContent() {
        return lambda_1906165421;
    }
}
