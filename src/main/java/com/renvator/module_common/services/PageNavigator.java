/*
 * Declares page entry, opening with a request code, and exit, each given a Context. enter accepts
 * an omitted url through enterDefault, which is reached via DefaultImpls.enter$default.
 */
package com.renvator.module_common.services;

import android.content.Context;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageNavigator {
    /**
     * url is bit 2, so mask 2 enters with a null url whatever url was passed. A non-null handler
     * throws before that.
     */
    static void enterDefault(PageNavigator navigator, Context context, Uri url, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enter");
        }
        navigator.enter(context, (mask & 2) != 0 ? null : url);
    }

    /**
     * 入口
     */
    void enter(@NotNull Context context, @Nullable Uri url);

    /**
     * 跳转
     */
    void openWithCode(@NotNull Context context, int requestCode);

    /**
     * 退出
     */
    void exit(@NotNull Context context);

    final class DefaultImpls {
        public static void enter$default(PageNavigator navigator, Context context, Uri url, int mask, Object handler) {
            PageNavigator.enterDefault(navigator, context, url, mask, handler);
        }
    }
}
