/*
 * Declares phone-number binding: showing, hiding and querying a binding popup, starting the
 * binding flow, getting the Activity class for changing the number, reacting to a change, checking
 * whether a number is bound, and clearing a stored number. The two methods that take a
 * BooleanCallback accept an omitted callback through static helpers that turn mask bit 2 into a
 * null callback.
 */
package com.renvator.module_common.services;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.renvator.module_common.callback.BooleanCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 手机号绑定跳转接口
 */
public interface PhoneBindingNavigator {
    /**
     * callback is the second argument, so bit value 2 selects the default. Mask 2 binds with a
     * null callback, while mask 0 passes the given callback even if it is null.
     */
    static void bindUserPhoneDefault(PhoneBindingNavigator navigator, ComponentActivity activity,
            BooleanCallback callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindUserPhone");
        }
        navigator.bindUserPhone(activity, (mask & 2) != 0 ? null : callback);
    }

    /**
     * Mirrors bindUserPhoneDefault for the popup. A non-null handler throws
     * UnsupportedOperationException before the popup is shown.
     */
    static void bindPhonePopDefault(PhoneBindingNavigator navigator, ComponentActivity activity,
            BooleanCallback callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindPhonePop");
        }
        navigator.bindPhonePop(activity, (mask & 2) != 0 ? null : callback);
    }

    /**
     * 显示提示手机号绑定弹窗
     */
    void bindPhonePop(@NotNull ComponentActivity activity, @Nullable BooleanCallback callback);

    /**
     * 隐藏手机号绑定弹窗
     */
    void dismissPhonePop();

    /**
     * 去绑定手机号
     */
    void bindUserPhone(@NotNull ComponentActivity activity, @Nullable BooleanCallback callback);

    /**
     * 获取修改手机号界面对应的 Activity
     */
    @NotNull
    public Class<? extends Activity> getPhoneActivity();

    /**
     * 手机号修改
     */
    public void onPhoneChanged(@NotNull ComponentActivity activity);

    /**
     * 手机号绑定弹窗是否正在显示
     */
    boolean isPhonePopShowing(@NotNull ComponentActivity activity);

    /**
     * 判断用户是否绑定手机号
     */
    public boolean isPhoneBound(@NotNull ComponentActivity lifeActivity);

    /**
     * 清除缓存手机号
     */
    public void clearPhone(@NotNull Context context);

    /**
     * Forwarders that keep the argument order and hand the mask and handler straight to the
     * helpers.
     */
    final class DefaultImpls {
        public static void bindPhonePop$default(PhoneBindingNavigator navigator, ComponentActivity activity,
                BooleanCallback callback, int mask, Object handler) {
            PhoneBindingNavigator.bindPhonePopDefault(navigator, activity, callback, mask, handler);
        }

        public static void bindUserPhone$default(PhoneBindingNavigator navigator, ComponentActivity activity,
                BooleanCallback callback, int mask, Object handler) {
            PhoneBindingNavigator.bindUserPhoneDefault(navigator, activity, callback, mask, handler);
        }
    }
}
