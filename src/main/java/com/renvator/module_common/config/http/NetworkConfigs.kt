/*
 * Each call builds a fresh NetworkConfig whose first argument is an empty lambda. The three
 * configs differ only in loading type, and the dialog one also carries a loading message.
 */
package com.renvator.module_common.config.http

import com.renvator.library_basics.net.NetworkConfig

/**
 * 预定义的网络请求配置
 *
 * - silent(): 静默配置
 * - xml(): XML配置
 * - dialog(): 对话框配置
 */
object NetworkConfigs {

    /**
     * 静默配置，Loading类型为0
     */
    fun silent(): NetworkConfig {
        return NetworkConfig(
            {}, loadingType = 0
        )
    }

    /**
     * XML配置，Loading类型为2
     */
    fun xml(): NetworkConfig {
        return NetworkConfig(
            {}, loadingType = 2
        )
    }

    /**
     * 对话框配置，Loading类型为1，带Loading提示文字
     */
    fun dialog(message: String = "加载中..."): NetworkConfig {
        // The default message is used when the caller passes none.
        return NetworkConfig(
            {}, loadingType = 1, loadingMessage = message
        )
    }
}
