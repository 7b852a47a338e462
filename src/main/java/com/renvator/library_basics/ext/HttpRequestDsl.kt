package com.renvator.library_basics.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.net.DefaultNetworkEnvironment
import com.renvator.library_basics.net.NetworkExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * One request: [onRequest] runs it; loadingType 0 shows no loading, 2 is a refresh.
 */
open class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var onError: ((Throwable) -> Unit)? = null
    var loadingType = 0
    var loadingMessage = ""
    var requestCode = "default"
    var isRefreshRequest = false
    var intentData: Any? = null

    @JvmName("onRequestBlock")
    fun setOnRequest(block: suspend CoroutineScope.() -> Unit) {
        onRequest = block
    }

    @JvmName("onErrorBlock")
    fun setOnError(block: (Throwable) -> Unit) {
        onError = block
    }
}

/** A request whose result is also handed out as LiveData. */
class HttpRequestCallBackDsl<T> : HttpRequestDsl() {
    var iAwaitLiveData: MutableLiveData<T?>? = null
}

/**
 * Runs a request in viewModelScope; its states go through the common state manager
 * (ErrorHandler), and an error without onError is toasted.
 */
fun BaseViewModel.rxHttpRequest(requestDslClass: HttpRequestDsl.() -> Unit): Job {
    val request = HttpRequestDsl().apply(requestDslClass).toHttpRequest()
    val environment = DefaultNetworkEnvironment(viewModelScope, ErrorHandler.instance.create(this))
    return NetworkExecutor(environment).execute(request)
}
