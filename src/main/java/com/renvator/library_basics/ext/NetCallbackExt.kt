/*
 * Runs network requests from view models inside coroutines and turns their outcome into results,
 * messages or UI state. basicRequest wraps one suspend block and returns its value, or null after
 * reporting the error. httpRequest builds a request DSL, copies its fields into a NetworkConfig
 * and hands it to NetworkExecutor, which runs in viewModelScope with an error handler made for
 * this view model. rxHttpRequestCallBack launches the request itself and drives uiState. It sets
 * the loading state before the call and updates refresh, loading, error or failure state
 * afterwards, and it returns at once with the LiveData the caller observes.
 */
package com.renvator.library_basics.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.net.DefaultNetworkEnvironment
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus
import com.renvator.library_basics.net.NetworkConfig
import com.renvator.library_basics.net.NetworkErrorCodes
import com.renvator.library_basics.net.NetworkExecutor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.Logger

/**
 * 此方法将网络请求放到最基本的[req]，建议只包含网络请求
 * @param err 有异常时执行
 * @param req 顶级suspend 网络请求代码块
 */
suspend fun <T> basicRequest(
    err: ((Throwable) -> Unit)? = null,
    req: suspend () -> T?
): T? {
    // runCatching also catches CancellationException; it is rethrown so cancellation reaches the
    // caller.
    runCatching {
        req()
    }.onSuccess {
        // Non-local return out of basicRequest, since runCatching and onSuccess are inline; a
        // block that yields null also ends here with null.
        return it
    }.onFailure {
        if (it is CancellationException) throw it
        if (it !is CancellationException) {
            Logger.debug("basicRequest: err, msg=${it.message}")
            // invoke returns Unit, which is non-null, so the message is shown only when no err
            // callback is given.
            err?.invoke(it) ?: MessageHelper.showMessage(it.errorMessage)
        }
    }
    // Reached only after a non-cancellation failure.
    return null
}

fun BaseViewModel.httpRequest(
    requestDslClass: HttpRequestDsl.() -> Unit
): Job? {
    // The DSL is configured first and then read once by toHttpRequest, so edits made to it after
    // this line are not passed on.
    val httpRequestDsl = HttpRequestDsl().apply(requestDslClass)
    val request = httpRequestDsl.toHttpRequest()//切换成数据类
    // Requests run in viewModelScope, so they are cancelled when the view model is cleared.
    val networkEnvironment =
        DefaultNetworkEnvironment(viewModelScope, ErrorHandler.instance.create(this@httpRequest))
    //开始请求
    return NetworkExecutor(networkEnvironment).execute(request)
}

/**
 * 在viewModelScope中执行请求，并根据loadingType更新uiState中的加载状态
 */
fun <T> BaseViewModel.rxHttpRequestCallBack(
    requestDslClass: HttpRequestCallBackDsl<T>.() -> Unit
): MutableLiveData<T?>? {
    val httpRequestDsl = HttpRequestCallBackDsl<T>().apply {
        iAwaitLiveData = MutableLiveData<T?>()
    }.apply(requestDslClass)//拿到配置
    val liveData = httpRequestDsl.iAwaitLiveData

    // The launch does not suspend this function, so the LiveData is returned before the request
    // finishes.
    viewModelScope.launch {
        //设置请求状态
        if (httpRequestDsl.loadingType != 0) {
            // Only the starting state gets the coroutine scope; loadingType 0 means no loading
            // state is shown at all.
            uiState.loadingState.value = ErrorSetting(
                httpRequestDsl.loadingType,
                httpRequestDsl.loadingMessage,
                true,
                httpRequestDsl.requestCode,
                this
            )
        }

        runCatching {
            //构建协程运行环境，成功有输入值，错误有异常捕获，两项与，成功时，必然无异常捕获，失败时，必然无输出
            httpRequestDsl.onRequest(this)
        }.onSuccess {
            // refreshState is set only on success and only for loadingType 2.
            if (httpRequestDsl.loadingType == 2) uiState.refreshState.value = true
            if (httpRequestDsl.loadingType != 0) {
                uiState.loadingState.value = ErrorSetting(
                    httpRequestDsl.loadingType,
                    httpRequestDsl.loadingMessage,
                    false,
                    httpRequestDsl.requestCode
                )
            }
            // Only the DSL field is cleared, never the LiveData the caller already holds; the
            // failure path clears it too.
            httpRequestDsl.iAwaitLiveData = null
        }.onFailure {
            httpRequestDsl.iAwaitLiveData = null
            // On cancellation no uiState value is changed.
            if (it is CancellationException) {
                // 协程取消，不做处理
            } else {
                // When onError is set, it takes over and only the loading state is cleared.
                if (httpRequestDsl.onError == null) {
                    // The error code is compared as a string. A match goes to errorState, and this
                    // branch does not clear the loading state.
                    if (it.errorCode.toString() == NetworkErrorCodes.UNKNOWN_ERROR) {
                        uiState.errorState.value = LoadStatus(
                            httpRequestDsl.requestCode,
                            it,
                            it.errorCode,
                            it.errorMessage,
                            httpRequestDsl.isRefreshRequest,
                            httpRequestDsl.loadingType,
                            httpRequestDsl.intentData
                        )
                    } else {
                        it.printStackTrace()
                        Logger.error("操！请求出错了----> ${it.message}")
                        // Other errors go to failureState, and the loading state is turned off
                        // after it is posted.
                        uiState.failureState.value = LoadStatus(
                            httpRequestDsl.requestCode,
                            it,
                            it.errorCode,
                            it.errorMessage,
                            httpRequestDsl.isRefreshRequest,
                            httpRequestDsl.loadingType,
                            httpRequestDsl.intentData
                        )
                        if (httpRequestDsl.loadingType != 0) {
                            uiState.loadingState.value = ErrorSetting(
                                httpRequestDsl.loadingType,
                                httpRequestDsl.loadingMessage,
                                false,
                                httpRequestDsl.requestCode
                            )
                        }
                    }

                } else {
                    it.printStackTrace()
                    Logger.debug("操！请求出错了----> ${it.message}")
                    if (httpRequestDsl.loadingType != 0) {
                        uiState.loadingState.value = ErrorSetting(
                            httpRequestDsl.loadingType,
                            httpRequestDsl.loadingMessage,
                            false,
                            httpRequestDsl.requestCode
                        )
                    }
                    // The caller's handler runs after loading has been cleared, so it sees the
                    // final loading state.
                    httpRequestDsl.onError?.invoke(it)
                }

            }

        }
    }
    // Read before launch: this is the LiveData created above, even if the block already finished and
    // set the field to null.
    return liveData
}

/**
 * 将请求体属性封装到数据类，方便请求
 */
fun HttpRequestDsl.toHttpRequest(): NetworkConfig {
    // Copies each DSL field one to one.
    return NetworkConfig(
        onRequest = onRequest,
        onError = onError,
        loadingType = loadingType,
        loadingMessage = loadingMessage,
        requestCode = requestCode,
        isRefreshRequest = isRefreshRequest,
        intentData = intentData
    )
}
