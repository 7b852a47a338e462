/*
 * Handles OkHttp requests to the listed CDN hosts that carry both sign and t query parameters, and
 * on a 403 response asks ResourceRefreshManager for a new URL and retries with it. The first retry
 * calls getRefreshedUrl without forcing, and later retries call forceRefresh. Each 403 response is
 * closed before the next attempt, and at most MAX_RETRIES retries are made. Requests that are not
 * refreshable pass through unchanged.
 */
package com.renvator.module_common.cdn

import android.text.TextUtils
import app.util.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * CDN URL 过期刷新拦截器，遇到 403 错误时刷新签名 URL 并重试
 */
class ResourceRefreshInterceptor : Interceptor {

    companion object {
        const val TAG = "ResourceRefreshInterceptor"
        const val MAX_RETRIES = 2
        private val REFRESH_DOMAINS = listOf(
            ".cdn-a.example",
            ".cdn-b.example"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!isRefreshableRequest(request)) {
            return chain.proceed(request)
        }

        var response = chain.proceed(request)
        Logger.warn("$TAG: response.code  ${response.code}")
        var retryCount = 0
        var refreshedUrl: String? = null

        // With MAX_RETRIES = 2 a request gets at most three attempts. originalUrl always comes
        // from the first request, never from a refreshed URL.
        while (response.code == 403 && retryCount < MAX_RETRIES) {
            val originalUrl = request.url.toString()

            Logger.warn("$TAG: 检测到403错误，准备刷新 $originalUrl")
            // The 403 body is closed so its connection is released before chain.proceed runs
            // again.
            response.close()

            // 第0次重试：可能使用缓存的刷新结果
            // 第1+次重试：缓存的 URL 也失效，强制刷新
            refreshedUrl = if (retryCount > 0 && !TextUtils.isEmpty(refreshedUrl)) {
                Logger.warn("$TAG: 缓存的URL也失效，强制刷新 $originalUrl")
                // This branch is reached from the second pass on, when the previous refreshed URL
                // was non-empty.
                refreshCdnUrl(originalUrl, forceRefresh = true)
            } else {
                Logger.debug("$TAG: 首次刷新（可能使用缓存） $originalUrl")
                refreshCdnUrl(originalUrl, forceRefresh = false)
            }

            if (refreshedUrl == null) {
                Logger.error("$TAG: 刷新失败，停止重试 $originalUrl")
                // When a refresh fails, the unmodified request is sent once more and its response
                // is returned as is, which may be another 403.
                return chain.proceed(request)
            }

            Logger.debug("$TAG: 刷新成功，使用新URL重试 retry=$retryCount, newUrl=$refreshedUrl")
            // 使用刷新后的 URL 重试（此处 refreshedUrl 一定非 null）
            val newRequest = request.newBuilder()
                .url(refreshedUrl)
                .build()
            response = chain.proceed(newRequest)
            retryCount++
        }

        // 刷新重试后仍然 403
        if (response.code == 403) {
            Logger.error("$TAG: 刷新重试后仍然403，已达最大重试次数 ${request.url}")
            // The final 403 is handed back to the caller unchanged.
            return response
        }

        if (retryCount > 0) {
            Logger.debug("$TAG: 刷新重试成功 ${request.url}, retry=$retryCount")
        }

        return response
    }

    /**
     * 检查请求是否需要刷新（CDN域名且带有 sign 与 t 参数）
     *
     * @param request OkHttp请求
     * @return 是否需要刷新
     */
    private fun isRefreshableRequest(request: Request): Boolean {
        val url = request.url

        if (url.scheme != "http" && url.scheme != "https") {
            return false
        }

        val host = url.host

        if (REFRESH_DOMAINS.isEmpty()) {
            return false
        }

        // This is a suffix match. Because each entry starts with a dot, "img.cdn-a.example"
        // matches but the bare host "cdn-a.example" does not.
        if (REFRESH_DOMAINS.none { host.endsWith(it) }) {
            return false
        }

        val hasSign = url.queryParameter("sign") != null
        val hasTimestamp = url.queryParameter("t") != null

        return hasSign && hasTimestamp
    }

    /**
     * 同步调用刷新接口获取新URL
     *
     * @param oldUrl 原始URL
     * @param forceRefresh 是否强制刷新
     * @return 新URL，刷新失败返回null
     */
    private fun refreshCdnUrl(oldUrl: String, forceRefresh: Boolean = false): String? {
        return try {
            // runBlocking holds the OkHttp calling thread until the manager returns.
            runBlocking {
                if (forceRefresh) {
                    ResourceRefreshManager.Companion.getInstance().forceRefresh(oldUrl)
                } else {
                    ResourceRefreshManager.Companion.getInstance().getRefreshedUrl(oldUrl)
                }
            }
        } catch (e: Exception) {
            Logger.errorTagged("$TAG: 刷新异常 $oldUrl", e.message)
            // Any exception becomes null, which intercept treats as a failed refresh.
            null
        }
    }
}
