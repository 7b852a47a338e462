/*
 * Implements StateManager for an activity by writing the loading, hide and success events to the
 * debug log under one tag, while onError and onEmpty always return false.
 */
package com.renvator.module_common.config.http

import android.app.Activity
import com.renvator.library_basics.net.CancelEvent
import com.renvator.library_basics.net.ErrorInfo
import com.renvator.library_basics.net.LoadingConfig
import com.renvator.library_basics.net.StateManager
import app.util.Logger

/**
 * Activity状态管理器
 * 适用于在Activity中使用网络配置
 * 可以集成Activity特定的UI组件
 */
class ActivityStateManager(
    val activity: Activity
) : StateManager {
    /**
     * Only logs the loading message taken from the config; no UI is shown.
     */
    override fun onShowLoading(config: LoadingConfig) {
        Logger.debugTagged("ActivityStateManager", "显示Loading: ${config.loadingMessage}")
        // 可以在这里显示Activity特定的Loading UI
    }

    override fun onHideLoading(config: LoadingConfig) {
        Logger.debugTagged("ActivityStateManager", "隐藏Loading")
        // 可以在这里隐藏Loading UI
    }

    override fun onSuccess() {
        Logger.debugTagged("ActivityStateManager", "显示成功状态")
    }

    /**
     * Returns false for every error without looking at it.
     */
    override fun onError(error: ErrorInfo): Boolean {
        return false
    }

    override fun onEmpty(empty: CancelEvent): Boolean {
        return false
    }
}
