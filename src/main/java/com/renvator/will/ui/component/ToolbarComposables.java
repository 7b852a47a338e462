/*
 * Supplies three shared composable lambdas for a toolbar: an empty placeholder, a white back-arrow
 * icon and a white share icon. Each lambda is created once in a static field with its own key,
 * wraps one of the static content methods, and is handed out unchanged by its getter. Every
 * content method follows the same pattern: it checks whether to run, wraps its drawing in trace
 * events while tracing is active, and otherwise skips to the end of its group. All three return
 * U0_2.a whether they run or skip.
 */
package com.renvator.will.ui.component;

import org.jetbrains.annotations.NotNull;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.resources3.Resources2;

import qd.U0_2;

public final class ToolbarComposables {

    @NotNull
    public static final ToolbarComposables INSTANCE = new ToolbarComposables();

    /**
     * Built once so that every caller of getPlaceholder gets the same lambda instance.
     */
    @NotNull
    public static Nd.p<Composer, Integer, U0_2> lambda1673096702 = (Nd.p<Composer, Integer, U0_2>) (Nd.p) ComposableLambdaKt.composableLambdaInstance(1673096702, false,
            (Nd.p<Composer, Integer, U0_2>) ($composer, $changed) -> placeholderContent($composer, (int) $changed));

    /**
     * The key matches the one passed to traceEventStart in backIconContent.
     */
    @NotNull
    public static Nd.p<Composer, Integer, U0_2> lambda_1698610761 = (Nd.p<Composer, Integer, U0_2>) (Nd.p) ComposableLambdaKt.composableLambdaInstance(-1698610761, false,
            (Nd.p<Composer, Integer, U0_2>) ($composer, $changed) -> backIconContent($composer, (int) $changed));

    /**
     * The key matches the one passed to traceEventStart in shareIconContent.
     */
    @NotNull
    public static Nd.p<Composer, Integer, U0_2> lambda_686129965 = (Nd.p<Composer, Integer, U0_2>) (Nd.p) ComposableLambdaKt.composableLambdaInstance(-686129965, false,
            (Nd.p<Composer, Integer, U0_2>) ($composer, $changed) -> shareIconContent($composer, (int) $changed));

    // Empty slot content; only emits trace events
    @Composable
    public static final U0_2 placeholderContent(Composer $composer, int $changed) {
        // If the low two bits of $changed equal 2, the call counts as unchanged and the composer
        // may skip the body.
        if ($composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1673096702, $changed, -1, "com.renvator.will.ui.component.ComposableSingletons$ToolbarKt.lambda$1673096702.<anonymous> (Toolbar.kt:36)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return U0_2.a;
        }
        // Skipping keeps the output from the last run, so the group stays balanced.
        $composer.skipToGroupEnd();
        return U0_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final U0_2 backIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1698610761, $changed, -1, "com.renvator.will.ui.component.ComposableSingletons$ToolbarKt.lambda$-1698610761.<anonymous> (Toolbar.kt:60)");
            }
            // The painter is loaded through the composer, so the resource lookup belongs to this
            // composition.
            Painter icArrowLeft = PainterResources_androidKt.painterResource(Resources2.Drawable.ic_arrow_left, $composer, 0);
            long white = Color.Companion.getWhite_0d7_KjU();
            // Draws the arrow with "Back" as its content description and a white tint; the null
            // leaves the modifier to Icon.
            IconKt.Icon_ww6aTOc_3(icArrowLeft, "Back", null, white, $composer, Painter.$stable | 48 | 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return U0_2.a;
        }
        // Skips the painter lookup and the Icon call when the composer decides nothing changed.
        $composer.skipToGroupEnd();
        return U0_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final U0_2 shareIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-686129965, $changed, -1, "com.renvator.will.ui.component.ComposableSingletons$ToolbarKt.lambda$-686129965.<anonymous> (Toolbar.kt:74)");
            }
            // Same steps as backIconContent, but with the ic_v_facebook drawable.
            Painter icVFacebook = PainterResources_androidKt.painterResource(Resources2.Drawable.ic_v_facebook, $composer, 0);
            long white = Color.Companion.getWhite_0d7_KjU();
            // "Share" becomes the icon's content description for accessibility services.
            IconKt.Icon_ww6aTOc_3(icVFacebook, "Share", null, white, $composer, Painter.$stable | 48 | 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return U0_2.a;
        }
        $composer.skipToGroupEnd();
        return U0_2.a;
    }

    /**
     * Returns the shared static instance, not a new lambda on each call.
     */
    @NotNull
    public final Nd.p<Composer, Integer, U0_2> getPlaceholder() {
        return lambda1673096702;
    }

    @NotNull
    public final Nd.p<Composer, Integer, U0_2> getBackIcon() {
        return lambda_1698610761;
    }

    @NotNull
    public final Nd.p<Composer, Integer, U0_2> getShareIcon() {
        return lambda_686129965;
    }
}
