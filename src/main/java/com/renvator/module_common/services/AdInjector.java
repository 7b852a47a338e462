/*
 * Defines the ad service: an on/off check, ads placed into a parent view group or into a list
 * adapter, a splash ad that takes a Continuation, and a dialog ad. The static helpers, reached
 * through the DefaultImpls forwarders, read a bit mask of omitted arguments and then call the real
 * method. Only the callback argument can be defaulted, and it is swapped for an empty AdCallback;
 * every other argument passes through as given.
 */
package com.renvator.module_common.services;

import android.content.Context;
import android.view.ViewGroup;

import app.padding.PaddingHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvator.module_common.callback.AdCallback;
import com.renvator.module_common.model.ads.AdInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdInjector {
    /**
     * In the view-group injectFor, argument bits run from 1 for viewGroup to 0x10 for adCallback,
     * the fifth argument. mockAdList, the sort flag and paddingHolder are forwarded untouched even
     * when their bits are set.
     */
    static void injectForDefault(AdInjector injector, ViewGroup viewGroup, List mockAdList,
            boolean streamSortIsNecessary, PaddingHolder paddingHolder, AdCallback adCallback, int mask,
            Object handler) {
        // A non-null handler throws UnsupportedOperationException before any ad call is made, so
        // callers must pass null.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: injectFor");
        }
        // With mask 0x10 and a null adCallback, injectFor still receives a new empty AdCallback.
        // With mask 0, whatever adCallback holds, null included, is forwarded.
        injector.injectFor(viewGroup, mockAdList, streamSortIsNecessary, paddingHolder,
                (mask & 0x10) != 0 ? new AdCallback() {
                } : adCallback);
    }

    /**
     * In the splash call, adCallback is the third argument, so its bit is 4. The continuation is
     * always forwarded as given.
     */
    static Object injectSplashDefault(AdInjector injector, ViewGroup viewGroup, AdInfo mockAd, AdCallback adCallback,
            Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: injectSplash");
        }
        // The injectSplash result is returned unchanged, so callers of this helper see exactly
        // what the continuation-taking call hands back.
        return injector.injectSplash(viewGroup, mockAd, (mask & 4) != 0 ? new AdCallback() {
        } : adCallback, continuation);
    }

    /**
     * The dialog helper follows the same layout as the splash one: bit 4 replaces adCallback, and
     * context and mockAd pass through.
     */
    static void showAdDialogDefault(AdInjector injector, Context context, AdInfo mockAd, AdCallback adCallback,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAdDialog");
        }
        // Each defaulted call builds a fresh anonymous AdCallback with no overrides, so no
        // callback instance is shared between calls.
        injector.showAdDialog(context, mockAd, (mask & 4) != 0 ? new AdCallback() {
        } : adCallback);
    }

    /**
     * In the adapter injectFor, context, adapter, ad list, paddingHolder and callback take bits 1,
     * 2, 4, 8 and 0x10. Only the last bit is acted on.
     */
    static void injectForDefault(AdInjector injector, Context context, BaseQuickAdapter baseQuickAdapter,
            List mockAdList, PaddingHolder paddingHolder, AdCallback callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: injectFor");
        }
        // Mask 0x1F, with every bit set, behaves like 0x10 here: the other four arguments are
        // forwarded as passed.
        injector.injectFor(context, baseQuickAdapter, mockAdList, paddingHolder,
                (mask & 0x10) != 0 ? new AdCallback() {
                } : callback);
    }

    /**
     * 判断广告是否开启
     * @return 如果开启返回 true
     */
    boolean isAdEnabled();

    /**
     * 在父容器中注入广告
     * @param viewGroup 父容器
     * @param mockAdList 广告数据
     * @param adCallback 广告回调
     */
    void injectFor(@NotNull ViewGroup viewGroup,
                   @Nullable List<AdInfo> mockAdList,
                   boolean streamSortIsNecessary,
                   @NotNull PaddingHolder paddingHolder,
                   @NotNull AdCallback adCallback);

    /**
     * 在适配器中注入广告
     * @param context 上下文
     * @param baseQuickAdapter 适配器
     * @param mockAdList 广告数据
     * @param callback 回调
     */
    void injectFor(@NotNull Context context,
                   @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter,
                   @Nullable List<AdInfo> mockAdList,
                   @NotNull PaddingHolder paddingHolder,
                   @NotNull AdCallback callback);

    /**
     * 获取闪屏广告
     * @param viewGroup 父容器
     * @param mockAd 广告数据
     * @param adCallback 广告回调
     */
    @Nullable
    Object injectSplash(@NotNull ViewGroup viewGroup,
                        @Nullable AdInfo mockAd,
                        @NotNull AdCallback adCallback,
                        @NotNull Continuation<? super Unit> continuation);

    /**
     * 显示弹窗广告
     * @param context 上下文
     * @param mockAd 广告数据
     * @param adCallback 广告回调
     */
    void showAdDialog(@NotNull Context context,
                      @Nullable AdInfo mockAd,
                      @NotNull AdCallback adCallback);

    /**
     * Public entry points that take the mask. Each forwards its arguments in the same order to the
     * matching helper above, which does the checks.
     */
    final class DefaultImpls {
        /**
         * The two injectFor$default overloads differ only in their second parameter, Context or
         * ViewGroup, which selects the helper.
         */
        public static void injectFor$default(AdInjector injector, Context context, BaseQuickAdapter baseQuickAdapter,
                List mockAdList, PaddingHolder paddingHolder, AdCallback callback, int mask, Object handler) {
            AdInjector.injectForDefault(injector, context, baseQuickAdapter, mockAdList, paddingHolder, callback, mask,
                    handler);
        }

        public static void injectFor$default(AdInjector injector, ViewGroup viewGroup, List mockAdList,
                boolean streamSortIsNecessary, PaddingHolder paddingHolder, AdCallback adCallback, int mask,
                Object handler) {
            AdInjector.injectForDefault(injector, viewGroup, mockAdList, streamSortIsNecessary, paddingHolder,
                    adCallback, mask, handler);
        }

        public static Object injectSplash$default(AdInjector injector, ViewGroup viewGroup, AdInfo mockAd,
                AdCallback adCallback, Continuation continuation, int mask, Object handler) {
            return AdInjector.injectSplashDefault(injector, viewGroup, mockAd, adCallback, continuation, mask, handler);
        }

        public static void showAdDialog$default(AdInjector injector, Context context, AdInfo mockAd,
                AdCallback adCallback, int mask, Object handler) {
            AdInjector.showAdDialogDefault(injector, context, mockAd, adCallback, mask, handler);
        }
    }
}
