/*
 * Logs loading start, loading end and success as debug lines tagged FragmentStateManager. Its
 * error and empty callbacks log nothing and return false, leaving both events unconsumed. No
 * method reads the fragment it is constructed with.
 */
package com.renvator.module_common.config.http

import androidx.fragment.app.Fragment
import com.renvator.library_basics.net.CancelEvent
import com.renvator.library_basics.net.ErrorInfo
import com.renvator.library_basics.net.LoadingConfig
import com.renvator.library_basics.net.StateManager
import app.util.Logger

class FragmentStateManager(private val fragment: Fragment) : StateManager {

    override fun onShowLoading(config: LoadingConfig) {
        Logger.debugTagged("FragmentStateManager", "显示Loading: ${config.loadingMessage}")
    }

    override fun onHideLoading(config: LoadingConfig) {
        Logger.debugTagged("FragmentStateManager", "隐藏Loading")
    }

    override fun onError(error: ErrorInfo): Boolean {
        // 不消费事件
        return false
    }

    override fun onSuccess() {
        Logger.debugTagged("FragmentStateManager", "显示成功状态")
    }

    /**
     * As in onError, nothing is logged and the empty event is left unconsumed.
     */
    override fun onEmpty(empty: CancelEvent): Boolean {
        return false
    }
}
