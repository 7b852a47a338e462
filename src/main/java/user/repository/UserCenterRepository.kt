/*
 * Stateless singleton that builds the user-center HTTP calls: account binding, logout, avatar,
 * deregistration, real-name auth, phone, settings, school search, password and verification. Each
 * method builds one RxHttp request and returns an Await of the typed response, using Any where the
 * body is not read. Parameters go in as single fields, as a query value, or as a JSON string
 * merged into the body. The methods share no state, so they can be called in any order.
 */
package user.repository

import android.text.TextUtils
import com.renvator.module_common.data.response.AppNotifyReqParams
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserPrivacyReqParams
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.response.ModifyPasswordParams
import com.renvator.module_user.data.response.SchoolInfoResponse
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse

/**
 * Methods take raw values or pre-built JSON strings, and none of them check their input before
 * building the request.
 */
object UserCenterRepository {
    /**
     * 解除社交账号绑定
     */
    fun unbindSocialAccount(
        type: String,
        code: String
    ) = RxHttp.postEncryptJson("/app/social/unbind")
        .add("type", type)
        .add("code", code)
        .toAwaitResponse<Any>()

    /**
     * 登出
     */
    fun logout() = RxHttp.postJson("/auth/token/login/out")
        .setDecoderEnabled(false)
        .toAwaitResponse<Any>()

    /**
     * 上传头像
     */
    fun uploadAvatar(
        avatar: String?
    ) = RxHttp.postForm("/app/v1/user/center/upload")
        .addQuery("avatar", avatar)
        .toAwaitResponse<Any>()

    /**
     * 注销用户
     */
    fun deregisterAccount(
        randomStr: String?
    ): Await<Any> {
        // With apply, the builder itself is returned, so the optional field can be added
        // conditionally without breaking the chain.
        return RxHttp.postEncryptJson("/app/v1/user/deregister")
            .apply {
                // TextUtils.isEmpty is true for both null and "", so in either case the randomStr
                // field is left out of the body entirely.
                if (!TextUtils.isEmpty(randomStr))
                    add("randomStr", randomStr)
            }
            .toAwaitResponse<Any>()
    }

    /**
     * 用户实名认证
     */
    fun submitRealNameAuth(
        jsonString: String,
    ): Await<CertificateAuthInfoResponse> {
        // The caller must pass the whole body as a JSON object string, and addAll merges its
        // fields into the request body.
        return RxHttp.postEncryptJson("/app/v1/user/auth/real/name")
            .addAll(jsonString)
            .toAwaitResponse<CertificateAuthInfoResponse>()
    }

    /**
     * 用户实名信息
     */
    fun getRealNameAuthInfo(): Await<CertificateAuthInfoResponse> {
        // Sends no parameters, so the server returns the auth info of the current session.
        return RxHttp.postEncryptJson("/app/v1/user/auth/real/name/info")
            .toAwaitResponse<CertificateAuthInfoResponse>()
    }

    /**
     * 绑定手机号（同时修改手机号）----json参数方式
     */
    fun bindPhoneByJson(
        jsonParam: String
    ): Await<Any> {
        // Builds the same request as bindPhoneWithJson below: same path, same body handling and
        // same response type.
        return RxHttp.postEncryptJson("/app/v1/user/bind/phone")
            .addAll(jsonParam)
            .toAwaitResponse<Any>()
    }


    /**
     * 绑定手机号（同时修改手机号）----json参数方式
     */
    fun bindPhoneWithJson(
        jsonParam: String
    ): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/bind/phone")
            .addAll(jsonParam)
            .toAwaitResponse<Any>()
    }

    /**
     * 绑定第三方账号
     */
    fun bindSocialAccount(
        type: String,
        code: String,
    ) = RxHttp.postEncryptJson("/app/social/bind")
        .add("type", type)
        .add("code", code)
        .toAwaitResponse<Any>()

    /**
     * 获取用户首页信息
     */
    fun getUserHomeInfo(): Await<UserMainDetailInfoResponse> {
        // Plain GET with no parameters, unlike most calls here, which use postEncryptJson.
        return RxHttp.get("/app/v1/user/center/me/home")
            .toAwaitResponse<UserMainDetailInfoResponse>()
    }

    /**
     * 获取当前用户 配置
     */
    fun getPrivacyConfig(): Await<UserPrivacyConfigResponse> {
        return RxHttp.get("/app/v1/user/config")
            .toAwaitResponse<UserPrivacyConfigResponse>()
    }

    /**
     * 修改用户通知配置
     */
    fun updateNotifyConfig(
        params: AppNotifyReqParams
    ): Await<Any> {
        // GsonParamUtil turns the params object into a JSON string, and addAll then spreads its
        // fields into the body, so the field names come from the serialized class.
        return RxHttp.postEncryptJson("/app/v1/user/config/notification")
            .addAll(GsonParamUtil.toJson(params))
            .toAwaitResponse<Any>()
    }

    /**
     * 修改隐私配置
     */
    fun updatePrivacyConfig(
        params: UserPrivacyReqParams
    ): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/config/privacy")
            .addAll(GsonParamUtil.toJson(params))
            .toAwaitResponse<Any>()
    }


    /**
     *
     * 获取学校列表
     */
    fun getSchoolPage(
        pageSize: Int,
        pageToken: String? = "",
        keyword: String? = "",
    ): Await<BasePageResponse<SchoolInfoResponse>> {
        // pageToken and keyword default to empty strings, so a first-page call can pass only
        // pageSize, and later pages pass the token from the previous response.
        return RxHttp.postEncryptJson("/app/v1/school/page")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .add("keyword", keyword)
            .toAwaitResponse<BasePageResponse<SchoolInfoResponse>>()
    }

    /**
     *
     * 修改用户密码
     */
    fun changePassword(params: ModifyPasswordParams): Await<Any> {
        // The password object is serialized the same way as the config updates above, and its
        // fields go into the body.
        return RxHttp.postEncryptJson("/app/v1/user/password")
            .addAll(GsonParamUtil.toJson(params))
            .toAwaitResponse<Any>()
    }

    /**
     * 以post方式请求验证confirm
     *
     */
    fun postVerify(verifyUrl: String, jsonParams: String): Await<Any> {
        // The path comes from the caller, so this sends the given JSON to any endpoint on the
        // configured host.
        return RxHttp.postEncryptJson(verifyUrl)
            .addAll(jsonParams)
            .toAwaitResponse<Any>()
    }

    /**
     * 获取验证码后，验证验证码是否匹配
     */
    fun verifyMobile(randomStr: String, businessCode: String): Await<Any> {
        // Both values are sent as body fields, and the result is typed Any, so callers rely on
        // whether the Await succeeds or fails.
        return RxHttp.postEncryptJson("/app/mobile/check")
            .add("randomStr", randomStr)
            .add("businessCode", businessCode)
            .toAwaitResponse<Any>()
    }

}
