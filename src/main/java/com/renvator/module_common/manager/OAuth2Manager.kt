/*
 * Holds the current OAuth2 token info, restores it from MMKV under "OBJ_AUTH_TOKEN" on first
 * access to the object, persists it on save and clears it on logout. Registered listeners get a
 * login or logout event under a shared lock. refresh posts a refresh_token grant to the token URL,
 * reuses the current token if the last success was under ten seconds ago, and sends HTTP or parse
 * failures to handleTokenExpired, which logs the user out through UserManager.
 */
package com.renvator.module_common.manager

import android.util.Log
import app.kvstore.MmkvUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.renvator.module_common.data.response.BaseResponse
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.util.LogUtils
import app.config.ServerConfig
import http.headers.RequestHeaders
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object OAuth2Manager {

    const val TAG = "OAuth2Manager"
    const val EVENT_LOGIN = 1
    const val EVENT_LOGOUT = 2
    /**
     * Window after a successful refresh during which refresh returns the current access token
     * without a network call.
     */
    const val REFRESH_INTERVAL_MS = 10000
    var userTokenInfo: UserTokenInfoResponse? = null
        private set
    /**
     * Guards the listeners set; dispatching also happens while it is held.
     */
    val lock = ReentrantLock()
    private val listeners = mutableSetOf<ManagerCallback>()
    private var lastRefreshTime = 0L

    /**
     * Runs when the object is first accessed. Stored JSON that cannot be parsed counts as no
     * token. The set is still empty at this point, so the login notification reaches no one.
     */
    init {
        val token = MmkvUtils.getMmkv().decodeString("OBJ_AUTH_TOKEN", null)?.let {
            try {
                Gson().fromJson<UserTokenInfoResponse>(it, object : TypeToken<UserTokenInfoResponse>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
        if (!isInvalidToken(token)) {
            userTokenInfo = token
            notifyListeners(EVENT_LOGIN)
        }
    }

    fun getAccessToken(): String {
        return userTokenInfo?.access_token ?: ""
    }

    fun getRefreshToken(): String {
        return userTokenInfo?.refresh_token ?: ""
    }

    /**
     * True for a null object or when any of the three fields is null or blank.
     */
    fun isInvalidToken(saveOAuth2: UserTokenInfoResponse?): Boolean {
        return (saveOAuth2?.access_token.isNullOrBlank()
                || saveOAuth2?.refresh_token.isNullOrBlank()
                || saveOAuth2?.user_id.isNullOrBlank())
    }

    fun addListener(listener: ManagerCallback) {
        lock.withLock {
            listeners.add(listener)
            // A listener added while a valid token exists immediately gets a login event, on the
            // caller's thread.
            if (!isInvalidToken(userTokenInfo))  dispatchEvent(EVENT_LOGIN, listener)
        }
    }

    fun removeListener(listener: ManagerCallback) {
        lock.withLock {
            listeners.remove(listener)
        }
    }

    fun clearToken() {
        if (userTokenInfo == null) return
        // Listeners are notified before the token is cleared, because dispatchEvent reads user_id
        // from it.
        notifyListeners(EVENT_LOGOUT)
        userTokenInfo = null
        MmkvUtils.putObject("OBJ_AUTH_TOKEN", null)
    }

    fun saveUserTokenInfo(tokenInfo: UserTokenInfoResponse?) {
        logDebug("saveObjOAuth2: ${tokenInfo.toString()}")
        userTokenInfo = tokenInfo
        // Persists under the same key that init reads back, then notifies listeners with whatever
        // was passed, without a validity check.
        MmkvUtils.putObject("OBJ_AUTH_TOKEN", tokenInfo)
        notifyListeners(EVENT_LOGIN)
    }

    fun handleTokenExpired() {
        if (!UserManager.hasUser()) return
        LogUtils.logString("登录已过期, 请重新登录")
        UserManager.logout()
    }

    fun logDebug(d: String) {
        Log.d(TAG, d)
    }

    fun notifyListeners(event: Int) {
        lock.withLock {
            listeners.forEach {
                dispatchEvent(event, it)
            }
        }
    }

    /**
     * EVENT_LOGIN calls onEvent with user_id and sig; any other event value calls onMessage with
     * user_id only.
     */
    fun dispatchEvent(event: Int, listener: ManagerCallback) {
        if (event == EVENT_LOGIN) {
            listener.onEvent(userTokenInfo!!.user_id!!, userTokenInfo!!.sig!!)
        } else {
            listener.onMessage(userTokenInfo!!.user_id!!)
        }
    }

    /**
     * Synchronized on the object, so concurrent callers run one at a time. For example, if a
     * refresh succeeds at t=0, a call at t=4000 ms gets the cached token and a call at t=12000 ms
     * hits the network.
     */
    @Synchronized fun refresh(): String? {
        if (getRefreshToken().isBlank()) {
            logDebug("refresh: refresh_token is null")
            handleTokenExpired()
            return null
        }

        if (System.currentTimeMillis() - lastRefreshTime < REFRESH_INTERVAL_MS && getAccessToken().isNotBlank()) {
            logDebug("refreshToken: existed")
            return getAccessToken()
        }

        logDebug("refresh: start")
        try {
            val resp = executeRefreshRequest()
            logDebug("refresh resp: ${resp}")
            // A non-2xx HTTP status closes the response and ends the session.
            if (!resp.isSuccessful) {
                resp.close()
                handleTokenExpired()
                return null
            }

            // A null body falls through to return null without logging out.
            resp.body?.let { body ->
                body.string()?.let { json ->
                    logDebug("refresh: body received")
                    val tokenRespPod: BaseResponse<UserTokenInfoResponse> =
                        Gson().fromJson(json, object : TypeToken<BaseResponse<UserTokenInfoResponse>>() {})
                    // A non-zero code or incomplete data counts as an expired session.
                    if (tokenRespPod.code != 0 || isInvalidToken(tokenRespPod.data)) {
                        handleTokenExpired()
                        return null
                    }
                    saveUserTokenInfo(tokenRespPod.data)
                    // Updated only on success, so a failed refresh does not block an immediate
                    // retry.
                    lastRefreshTime = System.currentTimeMillis()
                    logDebug("refresh: success")
                    return getAccessToken()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            handleTokenExpired()
            e.printStackTrace()
        }
        return null
    }

    /**
     * Blocking call that builds a new OkHttpClient each time. On Android it must not run on the
     * main thread, and the caller owns the returned Response and must close it.
     */
    fun executeRefreshRequest(): Response {
        val tokenUrl = ServerConfig.tokenUrl
        val body = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("scope", "server")
            .add("refresh_token", getRefreshToken())
            .build()
        val request = Request.Builder()
            .url(tokenUrl)
            .headers(RequestHeaders.buildHeaders(true))
            .post(body)
            .build()

        return OkHttpClient().newCall(request).execute()
    }
}
