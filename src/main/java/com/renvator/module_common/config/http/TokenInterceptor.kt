/*
 * Handles HTTP 401 responses and passes every other response through unchanged. A 401 from the
 * token endpoint is rewritten as 200 with the same body. Any other 401 triggers one token refresh
 * and one retry of the same request with a new bearer header. If the refresh gives no token, or
 * fails with a non-I/O error, the caller gets the original 401.
 */
package com.renvator.module_common.config.http

import android.util.Log
import com.renvator.module_common.manager.OAuth2Manager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tags.RequestTag
import java.io.IOException

internal class TokenInterceptor : Interceptor {
    companion object {
        private const val TAG = "TokenInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == 401) {
            // The match is on the encoded path, so query parameters do not affect it.
            if ("/auth/oauth2/token" == request.url.encodedPath) {
                // token接口的401转为200返回
                return wrapTokenResponse(response)
            }

            try {
                val newResponse = refreshAndRetry(chain, request, response)
                // A null result means no usable token, and the code falls through to return the
                // original 401.
                if (newResponse != null) return newResponse
            } catch (e: Exception) {
                logInfo("continue error: " + e.stackTraceToString())
                // An I/O error is passed on to the caller. Any other error from the refresh or the
                // retry returns the original 401 response.
                if (e is IOException) throw e
                return response
            }
        }
        return response
    }

    private fun wrapTokenResponse(original: Response): Response {
        val body = original.body
        // The whole body is read into memory, which consumes the original body. Headers are kept,
        // and the content type is reused for the new body.
        val bodyStr = body?.string() ?: ""
        return original.newBuilder().code(200).message("OK").body(
            bodyStr.toResponseBody(
                body?.contentType()
            )
        ).build()
    }

    private fun refreshAndRetry(
        chain: Interceptor.Chain,
        request: Request,
        response: Response
    ): Response? {
        // Each non-token 401 makes exactly one refresh call, on the interceptor's thread. The
        // retry goes to the next interceptor, not back through this one, so its response is
        // returned as is, even if it is another 401.
        val newToken = OAuth2Manager.refresh()
        if (newToken.isNullOrBlank()) return null // 未获取到新token

        val tag = request.tag(RequestTag::class.java)
        // URL, method, body and headers are copied. The Authorization header is replaced, and only
        // the RequestTag tag is carried over.
        val newRequest = Request.Builder()
            .url(request.url)
            .method(request.method, request.body)
            .headers(request.headers)
            .header("Authorization", "Bearer $newToken")
            .tag(RequestTag::class.java, tag)
            .build()

        logInfo("refreshAndContinue: newToken received")
        // OkHttp sends no new request on this call while the 401's body is still open.
        response.close()
        val newResp = chain.proceed(newRequest)
        logInfo("refreshAndContinue: newResp = $newResp")
        return newResp
    }

    private fun logInfo(message: String) {
        // Uses android.util.Log directly, not the app's Logger.
        Log.i(TAG, message)
    }
}
