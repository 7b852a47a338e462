/*
 * Forwards OkHttp log lines to the app logger under one tag, but only when the app config reports
 * debug mode.
 */
package com.renvator.module_common.config.http

import app.common.CommonApplication
import okhttp3.logging.HttpLoggingInterceptor
import app.util.Logger

/**
 * 网络请求日志输出
 */
class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (CommonApplication.config.isDebug) {
            Logger.debugTagged("BjNet", message)
        }
    }
}
