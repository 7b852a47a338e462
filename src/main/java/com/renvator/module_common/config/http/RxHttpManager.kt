/*
 * Sets up the one OkHttp client and the RxHttp hooks that all requests share. Cookies persist to a
 * file in the external cache, and each timeout is 60 seconds. Every assembled request param gets
 * headers from RequestHeaders. Every response body passes through logResponse, which decrypts it
 * when needed, logs it and returns the text the Gson converter then parses. initNetwork must run
 * before any RxHttp request, since the client and both hooks are installed only there.
 */
package com.renvator.module_common.config.http

import android.util.Log
import androidx.annotation.RequiresPermission
import app.common.CommonApplication
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.renvator.module_common.data.response.BaseResponse
import app.crypto.CryptoHelper
import http.headers.RequestHeaders
import com.renvator.library_basics.ext.getGson
import app.util.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.ssl.HttpsUtils
import java.io.File
import java.util.concurrent.TimeUnit

object RxHttpManager {
    // 日志输出的最大长度，超出部分截断
    private const val MAX_LOG_LENGTH = 20000

    /** 统一设置请求头 */
    private fun handleResponseBody(it: Param<*>?) {
        // A null param is left alone. Otherwise RequestHeaders builds the headers from the param
        // itself, and every one is added to it.
        it?.addAllHeader(
            RequestHeaders.buildHeaders(param = it)
        )
    }

    /** 统一日志输出，返回解密后的响应内容 */
    private fun logResponse(str: String): String {
        // The raw body is the fallback. If decryption or logging throws, the converter gets the
        // body unchanged. On success it gets the decrypted or original text, so decryption is part
        // of decoding and not only of logging.
        var response = str
        try {
            var result: String
            // if response json string is encrypted then decrypt it
            try {
                // A body that parses as BaseResponse is logged as-is. If parsing throws JsonSyntaxException, the
                // body is AES-decrypted with the stored key first.
                GsonUtils.fromJson(str, BaseResponse::class.java)
                result = str
            } catch (e: JsonSyntaxException) {
                result = CryptoHelper.decryptAes(
                    str,
                    CryptoHelper.getOrCreateAesKey()
                )
            }
            // A 25000-character result logs its first 20000 characters plus "...[truncated
            // length=25000]". The returned string is never cut.
            if (result.length > MAX_LOG_LENGTH) {
                Logger.infoTagged(
                    "BjNet",
                    result.take(MAX_LOG_LENGTH) + "...[truncated length=" + result.length + "]"
                )
            } else {
                Logger.printJsonStringTagged("BjNet", result)
            }
            response = result
        } catch (e: Exception) {
            // 处理失败时返回原始内容
        }
        return response
    }

    /**
     * 初始化网络请求
     */
    @RequiresPermission(allOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    fun initNetwork() {
        Log.d("RxHttpManager", "初始化数据")
        //缓存文件
        val cacheFile = File(CommonApplication.appContext.externalCacheDir, "RxHttpCookie")
        val sslSocketFactory = HttpsUtils.getSslSocketFactory()
        // Interceptors run in the order they are added, so TokenInterceptor is outermost. Its
        // retried request also passes through the logging interceptor.
        val client = OkHttpClient.Builder()
            //Cookie持久化
            .cookieJar(CookieStore(cacheFile))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .sslSocketFactory(
                sslSocketFactory.sslSocketFactory,
                sslSocketFactory.trustManager
            )
            .addInterceptor(TokenInterceptor())
            .addInterceptor(HttpLoggingInterceptor(ActivityServiceProxy()).apply {
                // BASIC logs only the request and response lines, without headers or bodies.
                // Bodies are logged by logResponse instead.
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()
        RxHttpPlugins.init(client)
            .setConverter(GsonConverter.create(getGson()))
            .setOnParamAssembly {
                handleResponseBody(it)
            }.setResultDecoder {
                logResponse(it)
            }
    }
}
