/*
 * Launches a configured request in the environment's scope and reports its progress to the state
 * manager. A non-zero loading type shows loading first and hides it in finally, so loading ends
 * after success, failure or cancellation; type 2 also reports success. Failures go first to the
 * state manager, then to the config's own callback, or else to default logging and toasts.
 */
package com.renvator.library_basics.net

import com.renvator.library_basics.ext.ErrorMessages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.Logger
import com.blankj.utilcode.util.ToastUtils

class NetworkExecutor(private val environment: RequestClient) {
    fun execute(config: NetworkConfig): Job {
        // The returned Job lets the caller cancel the request; the cancellation reaches the catch
        // block and is filtered out in handleError.
        return environment.coroutineScope.launch {
            try {
                // a loading type of 0 means no loading state is shown
                if (config.loadingType != 0) {
                    environment.stateManager.onShowLoading(LoadingConfig(config.loadingType, config.loadingMessage, config.requestCode))
                }
                config.onRequest(this)
                if (config.loadingType == 2) {
                    environment.stateManager.onSuccess()
                }
            } catch (e: Exception) {
                handleError(e, config)
            } finally {
                if (config.loadingType != 0) {
                    environment.stateManager.onHideLoading(LoadingConfig(config.loadingType, config.loadingMessage, config.requestCode))
                }
            }
        }
    }

    private suspend fun handleError(e: Exception, config: NetworkConfig) {
        Logger.debug("0000=====")
        if (e is CancellationException) {
            // 如果协程被取消，则不进行错误处理
            return
        }
        Logger.debug("1111=====")
        val errorInfo = ErrorInfo(e, config.requestCode, config.loadingType, config.isRefreshRequest, config.intentData)
        // Error code 1004 means empty data and is reported through onEmpty rather than onError;
        // the manager's result decides whether default handling runs.
        val isErrorHandled = if (ErrorMessages.getErrorCode(e).toString() == "1004") {
            environment.stateManager.onEmpty(CancelEvent(config.requestCode, config.loadingType, config.isRefreshRequest, config.intentData))
        } else {
            environment.stateManager.onError(errorInfo)
        }

        // A custom callback takes over completely, so default handling is skipped even when the
        // state manager left the error unhandled.
        if (config.onError != null) {
            e.printStackTrace()
            Logger.debug("请求出错了--custom--> ${e.message}")
            config.onError?.invoke(e)
            return
        }

        if (!isErrorHandled) {
            handleDefaultError(e, errorInfo, config)
        }
    }

    private fun handleDefaultError(e: Exception, errorInfo: ErrorInfo, config: NetworkConfig) {
        if (ErrorMessages.getErrorCode(e).toString() == "1004") {
            Logger.debug("请求到空数据--default-->===${config.requestCode}")
            return
        }

        // Errors with code 401 get no logging and no toast here.
        if (ErrorMessages.getErrorCode(e) != 401) {
            e.printStackTrace()
            Logger.debug("请求出错了--default-->===${e.message}")
            environment.stateManager.onError(errorInfo)
            if (ErrorMessages.getErrorMessage(e).isNotEmpty()) {
                ToastUtils.showLong(ErrorMessages.getErrorMessage(e))
            }
        }
    }
}
