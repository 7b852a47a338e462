package http.headers

import com.renvator.module_common.manager.OAuth2Manager
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import rxhttp.wrapper.param.Param

/** The headers of a request to the app's server: the signed-in user's Bearer token, none on the token request. */
object RequestHeaders {
    @JvmStatic
    fun buildHeaders(param: Param<*>): Map<String, String> = headers(false)

    @JvmStatic
    fun buildHeaders(isTokenRequest: Boolean): Headers = headers(isTokenRequest).toHeaders()

    private fun headers(isTokenRequest: Boolean): Map<String, String> {
        val token = OAuth2Manager.getAccessToken()
        return if (isTokenRequest || token.isBlank()) emptyMap() else mapOf("Authorization" to "Bearer $token")
    }
}
