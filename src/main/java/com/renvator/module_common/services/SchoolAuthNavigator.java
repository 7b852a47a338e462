/*
 * Declares school authentication navigation: starting auth, handling an LAAuthExtra, launching
 * auth from an Activity or through an ActivityResultLauncher, and logging an auth event. Static
 * helpers, reached through the DefaultImpls forwarders, read a mask of omitted arguments before
 * calling the interface method. They substitute null for strings or status, false for
 * quickComplete and true for the event result.
 */
package com.renvator.module_common.services;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import auth.AuthStatus;

import com.renvator.module_common.data.response.LAAuthExtra;
import com.renvator.module_common.router.ScreenSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SchoolAuthNavigator {
    /**
     * action is bit 1 and is always forwarded. result is bit 2 and defaults to true; step is bit 4
     * and defaults to null. Mask 6 with result false logs with true and a null step.
     */
    static void eventDefault(SchoolAuthNavigator navigator, String action, boolean result, AuthStatus step, int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: event");
        }
        navigator.event(action, (mask & 2) != 0 ? true : result, (mask & 4) != 0 ? null : step);
    }

    /**
     * In the Activity variant, bits 2 through 0x20 null out editionId, gradeId, subjectCode,
     * taskId and source, and bit 0x40 forces quickComplete to false. activity is never replaced.
     */
    static void gotoSchoolAuthDefault(SchoolAuthNavigator navigator, ComponentActivity activity, String editionId,
            String gradeId, String subjectCode, String taskId, String source, boolean quickComplete, int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoSchoolAuth");
        }
        // Mask 0x7E, with all optional bits set, calls gotoSchoolAuth(activity, null, null, null,
        // null, null, false).
        navigator.gotoSchoolAuth(activity, (mask & 2) != 0 ? null : editionId, (mask & 4) != 0 ? null : gradeId,
                (mask & 8) != 0 ? null : subjectCode, (mask & 0x10) != 0 ? null : taskId,
                (mask & 0x20) != 0 ? null : source, (mask & 0x40) != 0 ? false : quickComplete);
    }

    /**
     * The launcher variant shares the helper name but calls gotoSchoolAuthForResult. The launcher
     * and source, bits 1 and 2, are never replaced, so the optional bits start at 4 and end with
     * 0x80 for quickComplete.
     */
    static void gotoSchoolAuthDefault(SchoolAuthNavigator navigator, ActivityResultLauncher activityResultLauncher,
            ScreenSource source, String editionId, String gradeId, String subjectCode, String taskId,
            String nextSource, boolean quickComplete, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoSchoolAuth");
        }
        // Mask 0x84 drops editionId and quickComplete, passing a null editionId and false while
        // the other strings pass through.
        navigator.gotoSchoolAuthForResult(activityResultLauncher, source, (mask & 4) != 0 ? null : editionId,
                (mask & 8) != 0 ? null : gradeId, (mask & 0x10) != 0 ? null : subjectCode,
                (mask & 0x20) != 0 ? null : taskId, (mask & 0x40) != 0 ? null : nextSource,
                (mask & 0x80) != 0 ? false : quickComplete);
    }

    void startSchoolAuth(@NotNull ComponentActivity activity);

    /**
     * 认证信息处理
     */
    void handleAuthExtra(@NotNull ComponentActivity activity, @Nullable LAAuthExtra authExtra);

    /**
     * 跳转学校认证
     */
    void gotoSchoolAuth(@NotNull ComponentActivity activity,
                        @Nullable String editionId,
                        @Nullable String gradeId,
                        @Nullable String subjectCode,
                        @Nullable String taskId,
                        @Nullable String source,
                        boolean quickComplete);

    /**
     * 跳转学校认证（带结果）
     */
    void gotoSchoolAuthForResult(@NotNull ActivityResultLauncher<Intent> activityResultLauncher,
                        @NotNull ScreenSource source,
                        @Nullable String editionId,
                        @Nullable String gradeId,
                        @Nullable String subjectCode,
                        @Nullable String taskId,
                        @Nullable String nextSource,
                        boolean quickComplete);

    /**
     * 学校认证埋点
     */
    void event(@Nullable String action, boolean result, @Nullable AuthStatus step);

    /**
     * Forwarders whose two gotoSchoolAuth$default overloads are told apart by their second
     * parameter, ComponentActivity or ActivityResultLauncher, which selects the matching helper
     * overload.
     */
    final class DefaultImpls {
        public static void event$default(SchoolAuthNavigator navigator, String action, boolean result,
                AuthStatus step, int mask, Object handler) {
            SchoolAuthNavigator.eventDefault(navigator, action, result, step, mask, handler);
        }

        public static void gotoSchoolAuth$default(SchoolAuthNavigator navigator, ComponentActivity activity,
                String editionId, String gradeId, String subjectCode, String taskId, String source,
                boolean quickComplete, int mask, Object handler) {
            SchoolAuthNavigator.gotoSchoolAuthDefault(navigator, activity, editionId, gradeId, subjectCode, taskId,
                    source, quickComplete, mask, handler);
        }

        public static void gotoSchoolAuth$default(SchoolAuthNavigator navigator,
                ActivityResultLauncher activityResultLauncher, ScreenSource source, String editionId, String gradeId,
                String subjectCode, String taskId, String nextSource, boolean quickComplete, int mask,
                Object handler) {
            SchoolAuthNavigator.gotoSchoolAuthDefault(navigator, activityResultLauncher, source, editionId, gradeId,
                    subjectCode, taskId, nextSource, quickComplete, mask, handler);
        }
    }
}
