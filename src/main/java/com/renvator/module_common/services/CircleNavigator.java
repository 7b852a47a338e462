/*
 * Declares navigation into the circle screens: starting the circle and all-circle Activities,
 * opening a circle's detail or a user's circles, and handing out three Fragments. The two start
 * methods accept omitted arguments through static helpers, reached via DefaultImpls. Each helper
 * reads a bit mask and substitutes null for every left-out string before calling the interface
 * method.
 */
package com.renvator.module_common.services;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CircleNavigator {
    /**
     * Only authorId, the third argument with bit value 4, can be defaulted. circleId is always
     * forwarded, so a caller without a circleId has to pass null itself.
     */
    static void startCircleActivityDefault(CircleNavigator navigator, ComponentActivity activity, String circleId,
            String authorId, int mask, Object handler) {
        // A non-null handler throws UnsupportedOperationException, and nothing is started.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCircleActivity");
        }
        navigator.startCircleActivity(activity, circleId, (mask & 4) != 0 ? null : authorId);
    }

    /**
     * parentId is bit 2 and subjectCode is bit 4. Mask 6 starts the all-circle screen with both
     * null, while mask 4 keeps parentId and drops only subjectCode.
     */
    static void startAllCircleActivityDefault(CircleNavigator navigator, ComponentActivity activity, String parentId,
            String subjectCode, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startAllCircleActivity");
        }
        navigator.startAllCircleActivity(activity, (mask & 2) != 0 ? null : parentId,
                (mask & 4) != 0 ? null : subjectCode);
    }

    /**
     * 启动我的学习圈对应的界面
     *
     * @param activity 父容器
     */
    void startCircleActivity(@NotNull ComponentActivity activity, @Nullable String circleId, @Nullable String authorId);

    /**
     * 启动所有学习圈对应的 Activity
     *
     * @param activity 父容器
     */
    void startAllCircleActivity(@NotNull ComponentActivity activity,
                                @Nullable String parentId,
                                @Nullable String subjectCode);

    /**
     * 打开学习圈详情
     *
     * @param circleId 学习圈 Id
     */
    void openCircleDetail(@NotNull ComponentActivity activity, @Nullable String circleId);

    /** 打开用户加入和关注的圈子（userId 为空时是自己的） */
    void openMyCircle(@NotNull ComponentActivity activity, @Nullable String userId);

    /**
     * 获取我的学习圈的 Fragment
     *
     * @return 我的学习圈
     */
    @NotNull
    Fragment getCircleFragment();

    /**
     * 获取所有学科的学习圈 Fragment
     *
     * @return 所有学习圈的 Fragment
     */
    @NotNull
    Fragment getAllCircleFragment();

    /**
     * 获取我的所有圈子 Fragment
     *
     * @return 所有圈子 Fragment
     */
    @NotNull
    Fragment getMyCircleFragment();

    /**
     * Public forwarders that take the mask and pass their arguments in order to the matching
     * helper.
     */
    final class DefaultImpls {
        public static void startAllCircleActivity$default(CircleNavigator navigator, ComponentActivity activity,
                String parentId, String subjectCode, int mask, Object handler) {
            CircleNavigator.startAllCircleActivityDefault(navigator, activity, parentId, subjectCode, mask, handler);
        }

        public static void startCircleActivity$default(CircleNavigator navigator, ComponentActivity activity,
                String circleId, String authorId, int mask, Object handler) {
            CircleNavigator.startCircleActivityDefault(navigator, activity, circleId, authorId, mask, handler);
        }
    }
}
