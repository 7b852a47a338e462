/*
 * Wraps another StateManager and turns each request callback into a posted state: it logs, calls a
 * report helper that only writes a debug line, builds a LoadStatus or ErrorSetting, then posts it.
 * The state goes to the ViewModel given to setViewModel, or, while none is set, to a private
 * lazily created StateResults that nothing outside this class can read. So setViewModel has to run
 * before the first request for its states to reach the screen. Success, loading and most errors
 * are then passed on to the wrapped manager, after the state has been posted.
 */
package com.renvator.module_common.config.http

import com.kunminx.architecture.domain.message.MutableResult
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.errorCode
import com.renvator.library_basics.net.CancelEvent
import com.renvator.library_basics.net.ErrorInfo
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus
import com.renvator.library_basics.net.LoadingConfig
import com.renvator.library_basics.net.StateManager
import app.util.Logger

class CommonStateManager(
    private val stateManager: StateManager,
) : StateManager {

    /**
     * Null until setViewModel runs. It is never cleared afterwards, so this manager keeps the
     * ViewModel reachable for as long as the manager itself lives.
     */
    private var viewModel: BaseViewModel? = null

    override fun onSuccess() {
        Logger.debug("CommonStateManager: 显示成功状态")

        // 上报成功状态
        reportSuccess()

        // 直接设置成功状态
        val currentViewModel = viewModel
        // The mutable property is copied into a local val so Kotlin can smart-cast it to non-null.
        // The same pattern chooses the target in every callback below.
        if (currentViewModel != null) {
            currentViewModel.stateResults.successResult.postValue(true)
        } else {
            stateResults.successResult.postValue(true)
        }
        // The wrapped manager is told only after the success value has been posted.
        stateManager.onSuccess()
    }

    override fun onEmpty(empty: CancelEvent): Boolean {
        Logger.debug("CommonStateManager: handleEmpty: empty: $empty")

        // 上报空数据状态
        reportEmpty(empty)

        // 发送空数据状态
        val status = LoadStatus(
            empty.requestCode,
            RuntimeException("数据为空"),
            0,
            "暂无数据",
            empty.isRefresh,
            empty.loadingType,
            empty.extra
        )

        // The empty status has the same shape as an error status. It carries a made-up
        // RuntimeException, code 0 and a fixed message, with the refresh flag, loading type and
        // extra copied from the event.
        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.stateResults.emptyResult.postValue(status)
        } else {
            stateResults.emptyResult.postValue(status)
        }

        // 不消费事件
        return false
    }

    /**
     * Returns false on every path. The status code comes from the throwable's errorCode extension,
     * and the message falls back to an empty string when the throwable has none.
     */
    override fun onError(error: ErrorInfo): Boolean {
        Logger.debug("🔥🔥🔥 CommonStateManager.handleError 被调用了！🔥🔥🔥")
        Logger.debug("CommonStateManager: 统一错误日志记录")
        Logger.debug("  |- 错误码: ${error.throwable.errorCode}")
        Logger.debug("  |- 错误信息: ${error.throwable.message}")
        Logger.debug("  |- 请求码: ${error.requestCode}")
        Logger.debug("  |- 异常类型: ${error.throwable::class.java.simpleName}")

        // 上报错误信息
        reportError(error)

        // 发送错误状态
        val status = LoadStatus(
            error.requestCode,
            error.throwable,
            error.throwable.errorCode,
            error.throwable.message ?: "",
            error.isRefresh,
            error.loadingType,
            error.extra,
        )

        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.stateResults.errorResult.postValue(status)
        } else {
            stateResults.errorResult.postValue(status)
        }

        // 1001错误：用户未登录
        if (error.throwable.errorCode == 1001) {
            // For code 1001 the error status has already been posted, but the wrapped manager's
            // onError is skipped.
            Logger.debug("CommonStateManager: 处理1001错误 - 用户未登录")
            // 1001错误不消费事件
            return false
        }

        Logger.debug("CommonStateManager: 错误码 ${error.throwable.errorCode} 未特殊处理，继续默认流程")
        // Any code other than 1001 reaches the wrapped manager, after the status has been posted.
        stateManager.onError(error)
        return false
    }

    /**
     * ErrorSetting is the loading payload. The third argument is true here and false in
     * onHideLoading. Show and hide share one loadingResult, so observers tell them apart by that
     * flag.
     */
    override fun onShowLoading(config: LoadingConfig) {
        Logger.debug("CommonStateManager: 显示Loading - 类型: ${config.loadingType}, 消息: ${config.loadingMessage}, 请求码: ${config.requestCode}")

        // 上报loading状态
        reportLoading("show", config)

        // 发送Loading状态
        val errorSetting = ErrorSetting(
            config.loadingType,
            config.loadingMessage,
            true,
            config.requestCode
        )

        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.stateResults.loadingResult.postValue(errorSetting)
        } else {
            stateResults.loadingResult.postValue(errorSetting)
        }
        stateManager.onShowLoading(config)
    }

    override fun onHideLoading(config: LoadingConfig) {
        Logger.debug("CommonStateManager: 隐藏Loading - 类型: ${config.loadingType}, 请求码: ${config.requestCode}")

        // 上报隐藏loading状态
        reportLoading("hide", config)

        // 发送隐藏Loading状态
        val errorSetting = ErrorSetting(
            config.loadingType,
            config.loadingMessage,
            false,
            config.requestCode
        )

        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.stateResults.loadingResult.postValue(errorSetting)
        } else {
            stateResults.loadingResult.postValue(errorSetting)
        }
        stateManager.onHideLoading(config)
    }

    // 状态结果容器，未设置ViewModel时使用，懒加载
    private val stateResultsLazy = lazy { StateResults() }
    /**
     * The fallback container is created on first access, and only a callback that runs while
     * viewModel is null reads it. If setViewModel runs first, it is never created.
     */
    private val stateResults get() = stateResultsLazy.value

    /**
     * Holds the same four results the callbacks post to on a ViewModel, each created the first
     * time it is read.
     */
    inner class StateResults {
        val loadingResult by lazy { MutableResult<ErrorSetting>() }
        val emptyResult by lazy { MutableResult<LoadStatus>() }
        val errorResult by lazy { MutableResult<LoadStatus>() }
        val successResult by lazy { MutableResult<Boolean>() }
    }

    // === 状态上报相关方法 ===

    /**
     * 上报成功状态（记录日志）
     */
    private fun reportSuccess() {
        Logger.debug("CommonStateManager: 上报成功状态到分析系统")
    }

    /**
     * 上报错误状态（记录日志）
     */
    private fun reportError(error: ErrorInfo) {
        Logger.debug("CommonStateManager: 上报错误到分析系统")
    }

    /**
     * 上报空数据状态（记录日志）
     */
    private fun reportEmpty(empty: CancelEvent) {
        Logger.debug("CommonStateManager: 上报空数据状态到分析系统 - 请求码: ${empty.requestCode}")
    }

    /**
     * 上报Loading状态（记录日志）
     */
    private fun reportLoading(action: String, config: LoadingConfig) {
        // The action is "show" from onShowLoading or "hide" from onHideLoading.
        Logger.debug("CommonStateManager: 上报Loading状态到分析系统 - 动作: $action, 请求码: ${config.requestCode}")
    }

    /**
     * 设置ViewModel引用，状态将发送到ViewModel的状态结果中
     */
    fun setViewModel(viewModel: BaseViewModel) {
        // Replaces any earlier ViewModel, so later callbacks post to the newest one only.
        this.viewModel = viewModel
    }
}
