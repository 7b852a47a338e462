/*
 * Decides when the daily word card should be reloaded and calls the supplied callback when it
 * should. Two triggers feed refreshIfNeeded: a broadcast receiver for clock ticks and for time and
 * timezone changes, and an app-foreground listener from ComponentManager. The receiver is
 * registered when the owning lifecycle reaches onCreate. In onDestroy the receiver, the observer
 * and the foreground listener are all removed. The last refresh time lives in MMKV under one key:
 * saveRefreshTime writes it, and lastRefreshTime and isCrossDay read it back.
 */
package com.talvirel.module_community.square.ui.recommend.wordday

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.kvstore.MmkvUtils
import app.util.Logger
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.renvator.module_common.manager.ComponentManager
import com.renvator.module_common.util.TpTimeUtil

/**
 * 每日一词刷新策略组件
 *
 * 收到时间变化广播或 APP 回到前台时检查（按优先级）：
 * 1. 当前时间为 0 点 → 刷新
 * 2. 上次刷新时间已跨天 → 刷新
 */
class OneWordDayRefreshStrategy(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val onRefreshNeeded: () -> Unit
) : DefaultLifecycleObserver {

    companion object {
        const val TAG = "OneWordDayRefreshStrategy"
    }

    // 防止刷新任务重复执行
    @Volatile
    var running = false

    /**
     * 时间变化广播接收器
     */
    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // TIME_TICK arrives once a minute, so while the receiver is registered the midnight
            // check below runs every minute.
            refreshIfNeeded()
        }
    }

    private val appStateListener = object : ComponentManager.AppStateListener {
        override fun onForeground() {
            refreshIfNeeded()
        }

        override fun onBackground() {
        }
    }

    init {
        // 注册生命周期观察者
        lifecycle.addObserver(this)

        // 注册 APP 状态监听
        ComponentManager.addAppStateListener(appStateListener)
    }

    fun refreshIfNeeded() {
        if (running) {
            Logger.debugTagged(
                TAG,
                "每日一词任务正在执行"
            )
            return
        }
        running = true

        // 情况1: 当前时间为0点
        if (isMidnight()) {
            onRefreshNeeded()
        }
        // 情况2: 上次刷新时间已跨天
        else if (isCrossDay) {
            onRefreshNeeded()
        }

        running = false
    }

    /**
     * 清除本地缓存（仅供测试使用）
     */
    fun clearRefreshCache() {
        MmkvUtils.remove("recommend_word_day_time")
        Logger.debugTagged(TAG, "[测试] 已清除刷新时间缓存")
    }

    /**
     * 强制触发刷新（仅供测试使用）
     */
    fun forceRefresh() {
        Logger.debugTagged(TAG, "[测试] 强制触发刷新")
        onRefreshNeeded()
    }

    /**
     * 调试信息
     */
    fun getDebugInfo(): String {
        val lastTime = lastRefreshTime
        val midnight = isMidnight()
        val crossDay = isCrossDay
        return """
            |========== WordDayRefreshStrategy 调试信息 ==========
            |上次刷新时间: ${if (lastTime.isEmpty()) "无" else lastTime}
            |当前是否00:00: $midnight
            |是否跨天: $crossDay
            |任务执行中: $running
            |====================================================
        """.trimMargin()
    }

    val lastRefreshTime: String
        get() = MmkvUtils.getString("recommend_word_day_time")

    val isCrossDay: Boolean
        get() {
            val refreshTime = lastRefreshTime
            // With no stored time there is nothing to compare against, so before the first
            // saveRefreshTime this branch never triggers a refresh.
            if (refreshTime.isEmpty()) return false


            return TpTimeUtil.isNotToday(refreshTime)
        }

    fun isMidnight(serverTime: String? = null): Boolean {
        return TpTimeUtil.isMidnight(serverTime)
    }

    fun saveRefreshTime(serverTime: String) {
        MmkvUtils.putString("recommend_word_day_time", serverTime)
        Logger.debugTagged(TAG, "记录刷新时间: $serverTime")
    }

    @SuppressLint("WrongConstant")
    fun registerTimeReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // From Android 13, receivers registered at runtime must declare whether they are exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                timeReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            context.registerReceiver(timeReceiver, filter);
        }
    }

    fun unregisterTimeReceiver() {
        // unregisterReceiver throws when the receiver was never registered or has already been
        // removed; swallowing the exception lets onDestroy run even if onCreate did not register
        // it.
        try {
            context.unregisterReceiver(timeReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registerTimeReceiver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
        ComponentManager.removeAppStateListener(appStateListener)
        unregisterTimeReceiver()
    }

}
