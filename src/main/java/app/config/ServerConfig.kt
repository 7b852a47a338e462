/*
 * Holds the server hosts: baseUrl is RxHttp's default domain, tokenUrl is derived from it, and the
 * asset host is picked once by the test-environment check.
 */
package app.config

import rxhttp.wrapper.annotation.DefaultDomain
import app.common.CommonApplication
import env.HostConfig

object ServerConfig {

    val TAG = javaClass.simpleName

    const val AUTH_TOKEN_PATH = "/auth/oauth2/token"

    @JvmField
    @DefaultDomain
    var baseUrl: String = HostConfig.getBaseUrl()

    /**
     * The getter recomputes on every read, so it follows any change to baseUrl.
     */
    val tokenUrl: String
        get() = baseUrl + AUTH_TOKEN_PATH

    /**
     * 静态资源基础 URL
     */
    var assetBaseUrl: String = if (CommonApplication.instance().isTestEnvironment()) {
        "https://assets-test.example/"
    } else {
        "https://assets.example/"
    }

    var postDetailScheme: String = "lacommunity://6da/postModule/postDetailP"
}
