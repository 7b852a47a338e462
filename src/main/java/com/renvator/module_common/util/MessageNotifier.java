package com.renvator.module_common.util;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import app.common.CommonApplication;
import base.ResourceIds;

@StabilityInferred(parameters = 1)
public final class MessageNotifier {
    public static final int $stable = 0;

    @NotNull
    public static final MessageNotifier INSTANCE = new MessageNotifier();

    public final void reportMessage(int minValue, int maxValue) {
        Context appContext = CommonApplication.Companion.getAppContext();
        ToastUtil.INSTANCE.logString(appContext.getString(ResourceIds.string.rangeHint, Integer.valueOf(minValue), Integer.valueOf(maxValue)));
    }

    /**
     * Each set bit in defaultsMask replaces an argument: bit 1 sets minValue to 2 and bit 2 sets
     * maxValue to 24. A mask of 3 gives reportMessage(2, 24); handler is ignored.
     */
    public static void reportMessageDefault(MessageNotifier messageNotifier, int minValue, int maxValue, int defaultsMask, Object handler) {
        if ((defaultsMask & 1) != 0) {
            minValue = 2;
        }
        if ((defaultsMask & 2) != 0) {
            maxValue = 24;
        }
        messageNotifier.reportMessage(minValue, maxValue);
    }
}
