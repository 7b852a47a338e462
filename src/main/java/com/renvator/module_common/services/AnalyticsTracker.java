package com.renvator.module_common.services;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AnalyticsTracker {

    /**
     * 初始化数据收集模块
     *
     * @param context 应用上下文
     */
    void init(@NotNull Context context);

    /**
     * 记录自定义事件
     *
     * @param eventName 事件名称
     */
    void track(@NotNull String eventName);

    /**
     * 记录带有属性的自定义事件
     *
     * @param eventName 事件名称
     * @param properties 事件属性
     */
    void track(@NotNull String eventName, @NotNull JSONObject properties);

    /**
     * 立即将当前缓存中的数据发送到服务器
     */
    void flush();

    /**
     * The answer for key arrives through the callback as a JSONObject instead of a return value,
     * so callers cannot read it at the call site.
     */
    void queryTrackProperty(@NotNull String key, @NotNull Function1<? super JSONObject, Unit> callback);
}
