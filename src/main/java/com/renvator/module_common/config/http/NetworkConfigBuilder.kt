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
    var retryCount: Int = 0
    var baseUrl: String = ""
    var groupName: String = "default"
    var enabled: Boolean = false
    var tag: Any? = null

    /**
     * Each call makes a new NetworkConfig from the current field values, so one builder can
     * produce several configs.
     */
    fun build(): NetworkConfig {
        return NetworkConfig(
            onRequest = onRequest,
            onError = onError,
            loadingType = retryCount,
            loadingMessage = baseUrl,
            requestCode = groupName,
            isRefreshRequest = enabled,
            intentData = tag
        )
    }
}
