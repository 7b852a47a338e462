package com.renvator.module_common.config.http

import app.util.Logger
import okhttp3.logging.HttpLoggingInterceptor

/** Writes OkHttp's request and response lines to the app's log. */
class ActivityServiceProxy : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.debugTagged("BjNet", message)
    }
}
