/*
 * Owns a process-wide coroutine scope for background storage work on the IO dispatcher and uses it
 * to fetch the upload configuration asynchronously. Results leave only through callbacks, and
 * cancelScope ends every job launched in the scope.
 */
package com.renvator.module_common.storage

import app.util.Logger
import com.renvator.module_common.data.repository.UploadFileRepository
import com.renvator.module_common.data.response.UploadConfigResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal object FileStorageManagerScope {
    /**
     * Only logs the message of exceptions that escape a launched coroutine; failures inside
     * requestUploadStsAsync are caught there and never reach this handler.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            Logger.errorTagged("FileStorageManagerScope", "Uncaught exception===${exception.message}")
        }

    /**
     * 后台任务作用域
     * 使用 SupervisorJob 确保单个任务的异常不会影响其他任务
     */
    val scope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.IO +
            exceptionHandler
    )

    /**
     * 取消所有进行中的任务
     */
    fun cancelScope() {
        // A cancelled scope does not restart: coroutines launched later never run their body, so
        // requestUploadStsAsync does nothing after this.
        scope.cancel()
    }

    /**
     * 请求上传配置，成功或失败通过回调返回
     */
    fun requestUploadStsAsync(
        onSuccess: (UploadConfigResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        scope.launch {
            try {
                // Suspends on an IO thread until the configuration arrives; both callbacks are
                // then invoked on that background thread, not the main thread.
                val response = UploadFileRepository.fetchUploadConfig().await()
                onSuccess(response)
            } catch (e: Exception) {
                // Catching Exception also catches CancellationException, so cancelling the scope
                // during a request calls onError.
                onError(e)
            }
        }
    }
}
