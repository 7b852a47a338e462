/*
 * Per-request settings used by the executor: the suspending request body, an optional error
 * callback, loading mode, request code and extra data.
 */
package com.renvator.library_basics.net

import kotlinx.coroutines.CoroutineScope

data class NetworkConfig(
    var onRequest: suspend CoroutineScope.() -> Unit,
    var onError: ((Throwable) -> Unit)? = null,
    var loadingType: Int = 0,
    var loadingMessage: String = "",
    var requestCode: String = "default",
    var isRefreshRequest: Boolean = false,
    var intentData: Any? = null
)
