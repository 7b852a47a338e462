package ui;

import Kg.l;

import Nd.p;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.renvator.module_common.ui.compose.BjLoadingKt;

import qd.U0_2;

public final class LoadingViewSingletons {
    @l
    public static final LoadingViewSingletons INSTANCE = new LoadingViewSingletons();

    @l
    public static p<Composer, Integer, U0_2> lambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(-1966452517,
            false,
            (p<Composer, Integer, U0_2>) (composer, changed) -> {

                // When (changed & 3) equals 2, no input changed and nothing forces recomposition,
                // so the body is skipped through skipToGroupEnd.
                if (composer.shouldExecute(
                        (changed & 3) != 2,
                        changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1966452517,
                                changed,
                                -1,
                                "com.renvator.module_common.widget.ComposableSingletons$BjLoadingViewKt.lambda$-1966452517.<anonymous> (BjLoadingView.kt:22)");
                    }
                    BjLoadingKt.BjLoading(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return U0_2.a;
            });

    @l
    public final p<Composer, Integer, U0_2> getLoadingLambda() {
        return lambda;
    }
}
