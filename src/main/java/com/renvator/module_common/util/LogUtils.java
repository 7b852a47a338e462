/*
 * Forwards messages to Logger.v, after the static initializer has called Logger.init once when the
 * class loads. Null messages, empty strings and resource strings that resolve to empty are dropped
 * rather than logged.
 */
package com.renvator.module_common.util;

import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.library_basics.ext.CommExtKt;

import app.util.Logger;

@StabilityInferred(parameters = 1)
public final class LogUtils {
    public static final LogUtils INSTANCE = new LogUtils();

    static {
        Logger.init(17);
    }

    /**
     * All methods are static; the private constructor leaves INSTANCE as the only object.
     */
    private LogUtils(){}
    public static void logObject(Object message) {
        logVerbose(message);
    }
    public static void logString(String message) {
        if(TextUtils.isEmpty(message)) return;
        logVerbose(message);
    }

    public static void logResourceString(@StringRes int resId) {
        String message = CommExtKt.getString2(resId);
        if(TextUtils.isEmpty(message)) return;
        logVerbose(message);
    }

    public static void logVerbose(Object message) {
        if (message == null) return;
        Logger.v(message);
    }
}
