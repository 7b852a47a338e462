/*
 * Collects request settings in mutable properties and turns them into a NetworkConfig, so callers
 * set only the fields they need and keep the defaults for the rest.
 */
package com.renvator.module_common.config.http

import com.renvator.library_basics.net.NetworkConfig
import kotlinx.coroutines.CoroutineScope

/**
 * 网络配置构建器
 * 提供DSL风格的构建方式
 */
class NetworkConfigBuilder {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var onError: ((Throwable) -> Unit)? = null
    var loadingType: Int = 0
    var loadingMessage: String = ""
    var requestCode: String = "default"
    var isRefreshRequest: Boolean = false
    var intentData: Any? = null

    /**
     * Each call creates a new NetworkConfig from the current property values.
     */
    fun build(): NetworkConfig {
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
}
