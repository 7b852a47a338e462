/*
 * Holds one composable lambda, created when the class loads, that wraps suggestionInputContent and
 * is exposed both as a static field and through a getter on INSTANCE. The content renders nothing.
 * When tracing is active it opens and closes a trace event keyed by the same number the lambda is
 * registered with; otherwise it either does nothing or skips its group.
 */
package com.renvator.module_common.ui.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class SuggestionInputSingletons {
    @NotNull
    public static final SuggestionInputSingletons INSTANCE = new SuggestionInputSingletons();

    /**
     * Created once with tracking turned off; it forwards the composer and the changed bits to
     * suggestionInputContent and is reused by every caller that reads the field or the getter.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> suggestionInputLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(473387305,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> suggestionInputContent(composer, (int) changed));

    // Empty composable body; it only emits the trace markers.
    @Composable
    public static final Unit suggestionInputContent(Composer composer, int changed) {
        // Low two bits of changed equal to 2 let the composer skip the body, for example changed 2
        // may skip, while 0 or 1 always runs it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(473387305, changed, -1, "com.renvator.module_common.ui.compose.ComposableSingletons$SuggestionInputLayoutKt.lambda$473387305.<anonymous> (SuggestionInputLayout.kt:61)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped call must still close its group through skipToGroupEnd so the composer's
            // position stays aligned with the group structure.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getSuggestionInputLambda() {
        return suggestionInputLambda;
    }
}
