/*
 * Drives the login screen's network work. It turns a chosen login type and its form values into a
 * token request, saves the token, fetches the user profile, and publishes results and loading
 * flags through LiveData fields. Every request goes through the rxHttpRequest builder: its
 * onRequest block makes the repository calls, and its onError block resets state and logs. login
 * records the type in currentLoginType first, because trackLoginResult later reads it to name the
 * method. onLoginSuccess commits the user, reports the result, routes to the home screen and
 * releases the login helpers.
 */
package com.talvirel.module_login.data.viewmodel

import androidx.lifecycle.MutableLiveData
import event.UriEvent
import app.util.Logger
import com.talvirel.module_login.control.OneClickLoginManager
import com.talvirel.module_login.data.response.CheckAccountResponse
import com.talvirel.module_login.data.response.CheckMultiAccountParams
import com.talvirel.module_login.data.response.CountryGroupResponse
import com.talvirel.module_login.data.response.LoginConfigParams
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.services.PermissionServiceProxy
import com.renvator.module_common.util.LogUtils
import enums.UserType
import login.LoginType
import org.json.JSONObject
import login2.LoginRepository
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginViewModel : BaseViewModel() {
    /**
     * Ties the login loading indicator to its error state. login passes this tag as requestCode
     * when it shows loading, and onError posts an ErrorSetting under the same tag.
     */
    val requestTag = "login_request_tag"

    val userDetail = MutableLiveData<UserDetailInfoResponse?>()
    val loading = MutableLiveData<Any>()
    val oneClickLoading = MutableLiveData<Boolean?>()
    val smsResult = MutableLiveData<Any>()
    val smsFailed = MutableLiveData<Any?>()

    val countryGroups = MutableLiveData<MutableList<CountryGroupResponse>?>()

    val checkAccountResult = MutableLiveData<CheckAccountResponse?>()
    val multiAccountLoading = MutableLiveData<Any>()

    /**
     * Set at the start of each login call and never cleared here. While it is still null,
     * trackLoginResult sends nothing.
     */
    private var currentLoginType: LoginType? = null

    fun login(
        loginType: LoginType,
        loginConfigParams: LoginConfigParams,
        loading: Boolean = false,
    ) {
        // Stored before the request starts, so a failure reported from onError already knows which
        // method to name.
        currentLoginType = loginType
        rxHttpRequest {
            onRequest = {
                oauthLogin(loginType, loginConfigParams)
            }
            // Runs on any failure, including the invalid-token exception from oauthLogin, and
            // wipes the session so no partial login is left behind.
            onError = {
                UserManager.clearUserInfo()
                UserManager.clearSession()
                uiState.loadingState.value = ErrorSetting(1, "", false, requestTag)
                this@LoginViewModel.loading.value = false
                if (LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value == loginType.value) {
                    oneClickLoading.value = false
                }
                reportLoginFailure(it.errorMessage)
                LogUtils.logString(it.errorMessage)
            }
            if (loading) {
                loadingType = 1
                requestCode = requestTag
            }
        }
    }

    fun reportLoginFailure(reason: String?) {
        trackLoginResult(false, failReason = reason)
    }

    /**
     * Order matters here. The profile and the logged-in flag are stored before getUserInfo is read
     * for newFlag, so the sign-up value reflects the user just saved.
     */
    fun onLoginSuccess(userDetailInfo: UserDetailInfoResponse) {
        UserManager.onUserDetailUpdated(userDetailInfo)
        UserManager.setLoggedIn(true)
        AnalyticsServiceProxy.flush()
        // waits for the Flutter part: FlutterBridge.syncUserState()

        LogUtils.logString("登录成功")
        val newUserInfo = UserManager.getUserInfo()
        // A missing user or a missing flag counts as a returning user, so is_sign_up is sent as
        // false.
        val isNewUser = newUserInfo?.newFlag ?: false

        trackLoginResult(true, isNewUser)

        // Queued messages are dropped before the saved URI is taken, so only that URI is delivered
        // after login.
        MessageDispatcher.clearQueue()

        // 登录成功后再投递暂存的 URI
        UriEvent.takeFirst()?.let { UriDelivery.enqueue(it) }

        // 需要新手引导时先走引导，完成后进入首页；否则直接进入首页
        if (UserManager.needNewerGuide()) {
            // In this branch the home screen opens from the guide's callback, so navigation waits
            // until the guide finishes.
            PermissionServiceProxy.checkAndGuide(
                AppLifecycle.topActivity,
                0
            ) {
                HomeNavigator.openHome(AppLifecycle.topActivity)
            }
        } else {
            HomeNavigator.openHome(AppLifecycle.topActivity)
        }

        OneClickLoginManager.release()
        PhoneBindingRouter.release()
    }

    /**
     * Compares each entry's userType string with the enum value's text. A null userList gives
     * false.
     */
    fun hasEnterpriseAccount(checkAccountResponse: CheckAccountResponse): Boolean {
        val enterpriseAccount = checkAccountResponse.userList?.find() {
            UserType.ENTERPRISE.value.toString() == it.userType
        }
        return enterpriseAccount != null
    }

    /**
     * A null list counts as zero. One account gives 1 > 1, which is false; two accounts give true.
     */
    fun hasMultipleAccounts(checkAccountResponse: CheckAccountResponse): Boolean =
        (checkAccountResponse.userList?.size ?: 0) > 1

    /**
     * Sends a log_in_result event. For example, a failed SMS login with reason "timeout" sends the
     * SMS label, is_successful false and fail_reason "timeout", with no is_sign_up key.
     */
    fun trackLoginResult(isSuccess: Boolean = false, isSignUp: Boolean? = false, failReason: String? = null) {
        currentLoginType?.let {
            val method = when (it.value) {
                // Both one-click variants share one label. Any type not listed, including
                // PASSWORD, falls to the password label.
                LoginType.ONE_CLICK.value, LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value -> "一键登录"
                LoginType.SMS.value -> "手机验证码登录"
                LoginType.WECHAT.value -> "微信"
                else -> "密码登录"
            }
            val properties = JSONObject().apply {
                if (isSuccess) {
                    // org.json's put removes a key whose value is null, so a null isSignUp or
                    // failReason leaves that key out.
                    put("is_sign_up", isSignUp)
                }
                put("log_in_way", method)
                put("is_successful", isSuccess)
                put("fail_reason", failReason)
            }
            AnalyticsServiceProxy.track("log_in_result", properties)
        }
    }

    /**
     * Runs inside onRequest, so any exception thrown here reaches login's onError instead of
     * setting userDetail.
     */
    private suspend fun oauthLogin(
        loginType: LoginType,
        loginConfigParams: LoginConfigParams
    ) {
        val loginParams = buildLoginParams(loginType, loginConfigParams)
        val userTokenValue = LoginRepository.loginWithParams(loginParams as Map<String, Any>).await()
        // An invalid token throws without setting userDetail, so onError's cleanup and failure
        // tracking run for this case.
        if (OAuth2Manager.isInvalidToken(userTokenValue)) {
            Logger.error("UserTokenValue invalid: $userTokenValue")
            throw IllegalStateException("UserTokenValue invalid")
        }
        // The token is saved before the profile is fetched. If that fetch fails, onError clears
        // the session again.
        OAuth2Manager.saveUserTokenInfo(userTokenValue)
        // Setting userDetail is login's only success output; nothing in this class calls
        // onLoginSuccess.
        userDetail.value = LoginRepository.fetchUserDetail().await()
    }

    /**
     * Loads country groups, filtered by an optional keyword and region, always with loading shown.
     * No onError is set, so a failure leaves countryGroups unchanged.
     */
    fun regionCountry(
        keyWord: String? = null,
        region: String? = null
    ) {
        rxHttpRequest {
            onRequest = {
                countryGroups.value = LoginRepository.fetchCountryGroups(keyWord, region).await().toMutableList()
            }
            loadingType = 1
            loadingMessage = ""
            requestCode = "/app/v1/region/country"
        }
    }

    /**
     * Reports a code_result event either way. On success fail_reason is null, which org.json
     * drops, so only failures carry that key.
     */
    fun sendMobileAuthSms(
        mobile: String,
        region: String,
        area: String,
        isLoading: Boolean = true
    ) {
        rxHttpRequest {
            onRequest = {
                smsResult.value = LoginRepository.sendSmsCode(mobile, region, area).await()
                val properties = JSONObject().apply {
                    put("is_successful", true)
                    put("fail_reason", null)
                }
                AnalyticsServiceProxy.track("code_result", properties)
            }
            if (isLoading) {
                loadingType = 1
                requestCode = "/app/mobile/sms"
            }
            onError = {
                val properties = JSONObject().apply {
                    put("is_successful", false)
                    put("fail_reason", it.errorMessage)
                }
                AnalyticsServiceProxy.track("code_result", properties)
                smsFailed.value = true
                LogUtils.logString(it.errorMessage)
            }
        }
    }

    /**
     * Chooses a branch by comparing value fields, so a type with no matching branch yields an
     * empty map. Each branch also sends click analytics, so building the map has side effects.
     */
    private fun buildLoginParams(
        loginType: LoginType,
        loginParams: LoginConfigParams
    ): MutableMap<String, Any?> {

        val hashMap = mutableMapOf<String, Any?>()
        when (loginType.value) {
            LoginType.ONE_CLICK.value -> {
                hashMap.apply {
                    this["grant_type"] = "alisms"
                    this["scope"] = "server"
                    this["alitoken"] = loginParams.alitoken
                    this["userType"] = loginParams.userType
                    this["mobile"] = loginParams.mobile
                }
                val properties = JSONObject().apply {
                    put("log_in_way", "一键登录")
                }
                AnalyticsServiceProxy.track("log_in_click", properties)
            }

            // Sends the same keys and the same click event as ONE_CLICK.
            LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value -> {
                hashMap.apply {
                    this["grant_type"] = "alisms"
                    this["scope"] = "server"
                    this["alitoken"] = loginParams.alitoken
                    this["mobile"] = loginParams.mobile
                    this["userType"] = loginParams.userType
                }
                val properties = JSONObject().apply {
                    put("log_in_way", "一键登录")
                }
                AnalyticsServiceProxy.track("log_in_click", properties)
            }

            LoginType.SMS.value -> {
                // The phone number travels under the mobile key with a prefix: mobile "123"
                // becomes "APP-SMS@123", sent with grant_type mobile.
                val userSubject = "APP-SMS@" + loginParams.mobile
                hashMap.apply {
                    this["grant_type"] = "mobile"
                    this["scope"] = "server"
                    this["mobile"] = userSubject
                    this["code"] = loginParams.code
                    this["region"] = loginParams.region
                    this["area"] = loginParams.area
                    this["userType"] = loginParams.userType
                }

                val properties = JSONObject().apply {
                    put("log_in_way", "手机验证码登录")
                }
                AnalyticsServiceProxy.track("log_in_click", properties)

                val waysClickProperties = JSONObject().apply {
                    put("log_in_way", "其他手机号")
                }
                AnalyticsServiceProxy.track("log_in_ways_click", waysClickProperties)
            }

            LoginType.WECHAT.value -> {
                // Reuses the mobile grant, so wxCode "abc" becomes "APP-WX@abc" under the mobile
                // key. No userType, region or area is sent.
                val userSubject = "APP-WX@" + loginParams.wxCode
                hashMap.apply {
                    this["grant_type"] = "mobile"
                    this["scope"] = "server"
                    this["mobile"] = userSubject
                }

                val waysClickProperties = JSONObject().apply {
                    put("log_in_way", "微信")
                }
                AnalyticsServiceProxy.track("log_in_ways_click", waysClickProperties)
            }

            // The only branch with grant_type password. It sends username, password, region and
            // area, but no userType.
            LoginType.PASSWORD.value -> {
                hashMap.apply {
                    this["username"] = loginParams.username
                    this["password"] = loginParams.password
                    this["region"] = loginParams.region
                    this["area"] = loginParams.area
                    this["scope"] = "server"
                    this["grant_type"] = "password"
                }
                val properties = JSONObject().apply {
                    put("log_in_way", "密码登录")
                }
                AnalyticsServiceProxy.track("log_in_click", properties)
                val waysClickProperties = JSONObject().apply {
                    put("log_in_way", "密码")
                }
                AnalyticsServiceProxy.track("log_in_ways_click", waysClickProperties)
            }
        }

        return hashMap
    }

    /**
     * Unlike login, errors are posted under the "default" tag, and multiAccountLoading is reset
     * only on failure.
     */
    fun checkMultiAccount(checkMultiAccountParams: CheckMultiAccountParams, isLoading: Boolean = false) {
        rxHttpRequest {
            onRequest = {
                checkAccountResult.value = LoginRepository.checkMultiAccount(checkMultiAccountParams).await()
            }
            onError = {
                uiState.loadingState.value = ErrorSetting(1, "", false, "default")
                multiAccountLoading.value = false
                LogUtils.logString(it.errorMessage)
            }
            if (isLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * 同步版本：挂起当前协程直到拿到账号列表；失败时返回 null。
     */
    suspend fun checkMultiAccountSync(
        checkMultiAccountParams: CheckMultiAccountParams,
        isLoading: Boolean = false,
        showError: Boolean = true,
    ): CheckAccountResponse? = suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                // Resumes the suspended caller with the account list once the repository call
                // returns. The cancel handler does nothing.
                onRequest = {
                    val result = LoginRepository.checkMultiAccount(checkMultiAccountParams).await()
                    continuation.resume(result) { /* no-op on cancel */ }
                }
                // Any failure resumes with null. showError controls only the logging; the error
                // state is posted regardless.
                onError = { e ->
                    uiState.loadingState.value = ErrorSetting(1, "", false, "default")
                    if (showError) {
                        LogUtils.logString(e.errorMessage)
                    }
                    continuation.resume(null) { /* no-op on cancel */ }
                }
                if (isLoading) {
                    loadingType = 1
                }
            }
        }
}
