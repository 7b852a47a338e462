package http.headers

import app.util.DeviceInfo
import com.renvator.module_common.manager.OAuth2Manager
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import rxhttp.wrapper.param.Param

/** The headers of a request to the app's server: the app's version code, and the signed-in user's Bearer token except on the token request. */
object RequestHeaders {
    @JvmStatic
    fun buildHeaders(param: Param<*>): Map<String, String> = headers(false)

    @JvmStatic
    fun buildHeaders(isTokenRequest: Boolean): Headers = headers(isTokenRequest).toHeaders()

    private fun headers(isTokenRequest: Boolean): Map<String, String> {
        val token = OAuth2Manager.getAccessToken()
        val version = "version" to DeviceInfo.getAppVersionCode().toString()
        return if (isTokenRequest || token.isBlank()) mapOf(version) else mapOf(version, "Authorization" to "Bearer $token")
    }
}
