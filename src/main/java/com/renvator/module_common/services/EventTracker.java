/*
 * Declares tracking calls: a JSON-style event with a map of extras that may throw JSONException,
 * an event with a result and text, and a boolean flag event. It also declares a method that opens
 * a Uri from a Context.
 */
package com.renvator.module_common.services;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface EventTracker {
    /**
     * 埋点
     */
    void logJsonEvent(@NotNull String event, @Nullable Map<String, ? extends Object> extra) throws JSONException;

    /**
     * 埋点
     */
    void logEvent(@NotNull String event, boolean result, @Nullable String extra);

    /**
     * 使用标志位埋点
     */
    void logFlag(@NotNull String event, boolean result);

    void openUri(@NotNull Context context, @NotNull Uri uri);
}
