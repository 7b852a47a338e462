/*
 * Records request progress only as debug lines tagged LoggingStateManager, with the loading
 * message included when loading starts. Error and empty events are neither logged nor consumed,
 * because both return false.
 */
package com.renvator.module_common.config.http

import com.renvator.library_basics.net.CancelEvent
import com.renvator.library_basics.net.ErrorInfo
import com.renvator.library_basics.net.LoadingConfig
import com.renvator.library_basics.net.StateManager
import app.util.Logger

class LoggingStateManager : StateManager {

    override fun onShowLoading(config: LoadingConfig) {
        Logger.debugTagged("LoggingStateManager", "开始Loading: ${config.loadingMessage}")
    }

    override fun onHideLoading(config: LoadingConfig) {
        Logger.debugTagged("LoggingStateManager", "结束Loading")
    }

    override fun onError(error: ErrorInfo): Boolean {
        // 不消费事件
        return false
    }

    override fun onSuccess() {
        Logger.debugTagged("LoggingStateManager", "请求成功")
    }

    /**
     * Returns false without logging, the same as onError.
     */
    override fun onEmpty(empty: CancelEvent): Boolean {
        return false
    }
}
