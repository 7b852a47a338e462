/*
 * Supplies one cached composable lambda that draws the circle index tab icon. The static field
 * tabIconLambda wraps tabIconContent in a composable lambda instance under the key 1673503831, the
 * same key tabIconContent passes to its trace start. getTabIconLambda hands that single shared
 * instance to every caller.
 */
package com.renvator.module_circle.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.renvator.module_circle.Resources2;

public final class CircleIndexTabSingletons {
    @NotNull
    public static final CircleIndexTabSingletons INSTANCE = new CircleIndexTabSingletons();

    @NotNull
    public static Function2<Composer, Integer, Unit> tabIconLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1673503831, false, (Function2<Composer, Integer, Unit>) (composer, i) -> tabIconContent(composer, (int) i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final Unit tabIconContent(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer agrees to skip: i =
        // 2 may skip, while i = 3 always draws. On a skip, skipToGroupEnd keeps the composer's
        // group positions in step.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1673503831, i, -1, "com.renvator.module_circle.ui.compose.ComposableSingletons$CircleIndexTabComponentKt.lambda$1673503831.<anonymous> (CircleIndexTabComponent.kt:224)");
            }
            // Draws the drawable Resources2.Drawable2.circleIndexTabIcon with a null content
            // description, so accessibility services get no label for this icon.
            ImageKt.Image(PainterResources_androidKt.painterResource(Resources2.Drawable2.circleIndexTabIcon, composer, 0), null, null, null, null, 0.0f, null, composer, Painter.$stable | 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getTabIconLambda() {
        return tabIconLambda;
    }
}
