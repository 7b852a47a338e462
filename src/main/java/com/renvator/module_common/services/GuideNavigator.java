/*
 * Declares the newcomer guide: opening it with an optional Parcelable target and a request code,
 * checking an Activity and guiding it with an optional completion function, and a
 * continuation-based query of whether the guide should show. Static helpers turn a mask of omitted
 * arguments into a null target or a null callback.
 */
package com.renvator.module_common.services;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuideNavigator {
    /**
     * target is the second argument, bit 2, and requestCode is always forwarded. Mask 2 opens the
     * guide with a null target whatever target was passed.
     */
    static void gotoNewerGuideDefault(GuideNavigator navigator, Context context, Parcelable target, int requestCode,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoNewerGuide");
        }
        navigator.gotoNewerGuide(context, (mask & 2) != 0 ? null : target, requestCode);
    }

    /**
     * callback is the third argument, bit 4. Mask 4 calls checkAndGuide with no callback, while
     * activity and requestCode pass through.
     */
    static void checkAndGuideDefault(GuideNavigator navigator, Activity activity, int requestCode, Function0 callback,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAndGuide");
        }
        navigator.checkAndGuide(activity, requestCode, (mask & 4) != 0 ? null : callback);
    }

    void gotoNewerGuide(@NotNull Context context, @Nullable Parcelable target, int requestCode);

    void checkAndGuide(@NotNull Activity activity, int requestCode, @Nullable Function0<Unit> callback);

    @Nullable
    Object shouldShowGuide(@NotNull Continuation<? super Unit> continuation);

    /**
     * Forwarders that take the mask and pass their arguments in order to the helpers above.
     */
    final class DefaultImpls {
        public static void checkAndGuide$default(GuideNavigator navigator, Activity activity, int requestCode,
                Function0 callback, int mask, Object handler) {
            GuideNavigator.checkAndGuideDefault(navigator, activity, requestCode, callback, mask, handler);
        }

        public static void gotoNewerGuide$default(GuideNavigator navigator, Context context, Parcelable target,
                int requestCode, int mask, Object handler) {
            GuideNavigator.gotoNewerGuideDefault(navigator, context, target, requestCode, mask, handler);
        }
    }
}
