/*
 * Holds app-wide singleton holders for a guide flow. GuideKeys supplies two key names, and
 * GuideFlowState is an empty holder reached only through its INSTANCE.
 */
package com.renvator.bujuan.app;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AppConstants {

    @StabilityInferred(parameters = 1)
    public static final class GuideKeys {

        @NotNull
        public static final GuideKeys INSTANCE = new GuideKeys();
        /**
         * The keys are plain strings, so every store that reads or writes them must use these
         * exact values.
         */
        @NotNull
        public static final String KEY_IDENTITY = "guide_identity_key";
        @NotNull
        public static final String KEY_STEP_INDEX = "guide_step_index";
        public static final int STABILITY_FLAGS = 0;
    }

    public static final int STABILITY_FLAGS = 0;
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();

    @StabilityInferred(parameters = 1)
    public static final class GuideFlowState {

        @NotNull
        public static final GuideFlowState INSTANCE = new GuideFlowState();
        public static final int STABILITY_FLAGS = 0;
    }
}
