/*
 * Builds the login-related HTTP requests and returns each one as an Await whose response is
 * unwrapped by the shared wrapResponseParser into the requested type. Account checks, the country
 * lookup, user detail and SMS sending post encrypted JSON. Each token request posts a form to
 * /auth/oauth2/token, differing only in grant_type and credential fields. The object holds no
 * state, and every method builds a fresh request.
 */
package login2


import com.talvirel.module_login.data.response.CheckAccountResponse
import com.talvirel.module_login.data.response.CheckMultiAccountParams
import com.talvirel.module_login.data.response.CountryGroupResponse
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.util.glide.GsonParamUtil

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

import sms.SmsBusinessCode
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * The opt-in covers typeOf(...).javaType, which hands the parser the full generic Type, so
 * List<CountryGroupResponse> keeps its element type.
 */
@OptIn(ExperimentalStdlibApi::class)
object LoginRepository {
    /** 多账号检查*/
    fun checkMultiAccount(params: CheckMultiAccountParams): Await<CheckAccountResponse> {
        // The request body is built from GsonParamUtil's serialization of params.
        return RxHttp.postEncryptJson("/app/v1/user/check/multi/account")
            .addAll(GsonParamUtil.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser<CheckAccountResponse>(typeOf<CheckAccountResponse>().javaType))
    }

    /** 获取国家*/
    fun fetchCountryGroups(keyWord: String? = null,
                           countryId: String? = null): Await<List<CountryGroupResponse>> {
        return RxHttp.postEncryptJson("/app/v1/region/country")
            .add("keyWord", keyWord)
            .add("countryId", countryId)
            .toAwait(RxHttpParsers.wrapResponseParser<List<CountryGroupResponse>>(typeOf<List<CountryGroupResponse>>().javaType))
    }

    /** 获取用户详情*/
    fun fetchUserDetail(hasCityList: Boolean = false): Await<UserDetailInfoResponse> {
        return RxHttp.postEncryptJson("/app/v1/user/center/detail")
            .add("hasCityList", hasCityList)
            .toAwait(RxHttpParsers.wrapResponseParser<UserDetailInfoResponse>(typeOf<UserDetailInfoResponse>().javaType))
    }

    /** 授权登录，获取token
     *
     * @param [fromParams] 提交到 /auth/oauth2/token 的表单参数
     */
    fun loginWithParams(fromParams: Map<String, Any>): Await<UserTokenInfoResponse> {
        // Response decryption is switched off for this call. The caller's map must carry every
        // form field, grant_type and scope included, because none are added here.
        return RxHttp.postForm("/auth/oauth2/token")
            .setDecryptEnabled(false)
            .addAll(fromParams)
            .toAwait(RxHttpParsers.wrapResponseParser<UserTokenInfoResponse>(typeOf<UserTokenInfoResponse>().javaType))
    }

    /** 通过阿里云token作为验证码
     *
     * @param [alitoken] 阿里云返回token作为验证码
     * @param [mobile] 阿里云返回手机号
     */
    fun loginWithAliToken(alitoken: String, mobile: String? = null): Await<UserTokenInfoResponse> {
        // The alitoken field takes the place of a typed code. mobile is added only when it is
        // neither null nor empty, so both cases leave the field out.
        return RxHttp.postForm("/auth/oauth2/token")
            .add("grant_type", "alisms")
            .add("scope", "server")
            .add("alitoken", alitoken)
            .apply {
                if (!mobile.isNullOrEmpty()) {
                    add("mobile", mobile)
                }
            }
            .toAwait(RxHttpParsers.wrapResponseParser<UserTokenInfoResponse>(typeOf<UserTokenInfoResponse>().javaType))
    }

    /** 通过账号密码获取token
     *
     * @param [area] 地区
     */
    fun loginWithPassword(
        username: String,
        password: String,
        region: String,
        area: String,
    ): Await<UserTokenInfoResponse> {
        // The username and password go as form fields under grant_type password, with region and
        // area sent alongside them.
        return RxHttp.postForm("/auth/oauth2/token")
            .add("username", username)
            .add("password", password)
            .add("region", region)
            .add("area", area)
            .add("scope", "server")
            .add("grant_type", "password")
            .toAwait(RxHttpParsers.wrapResponseParser<UserTokenInfoResponse>(typeOf<UserTokenInfoResponse>().javaType))
    }

    /** 发送短信验证码
     *
     * @param [region] 区号
     * @param [area] 地区
     */
    fun sendSmsCode(mobile: String, region: String, area: String): Await<Any> {
        // Posts to the SMS endpoint rather than the token endpoint and tags the request with
        // SmsBusinessCode.CHECK_ACCOUNT. The body is parsed as Any, so no typed data comes back.
        return RxHttp.postEncryptJson("/app/mobile/sms")
            .add("mobile", mobile)
            .add("scope", "server")
            .add("grant_type", "alisms")
            .add("region",region)
            .add("area",area)
            .add("businessCode", SmsBusinessCode.CHECK_ACCOUNT)
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))
    }

    /** 使用短信验证码登录
     *
     * @param [region] 区号
     * @param [area] 地区
     */
    fun loginWithSmsCode(
        mobile: String,
        code: String,
        region: String,
        area: String,
    ): Await<UserTokenInfoResponse> {
        // The number gets an APP-SMS@ prefix and is sent under grant_type mobile together with the
        // code. For example, mobile 5550100 is sent as APP-SMS@5550100.
        return RxHttp.postForm("/auth/oauth2/token")
            .add("mobile", "APP-SMS@$mobile")
            .add("scope", "server")
            .add("grant_type", "mobile")
            .add("code", code)
            .add("region", region)
            .add("area", area)
            .toAwait(RxHttpParsers.wrapResponseParser<UserTokenInfoResponse>(typeOf<UserTokenInfoResponse>().javaType))
    }

    /**
     * 使用微信授权码中转登录
     * @param wxCode 微信授权获取的code值
     */
    fun loginWithWeChat(wxCode: String): Await<UserTokenInfoResponse> {
        // Uses the same grant_type mobile as the SMS login, but puts the WeChat code in the mobile
        // field with an APP-WX@ prefix and sends no code, region or area.
        return RxHttp.postForm("/auth/oauth2/token")
            .add("mobile", "APP-WX@$wxCode")
            .add("scope", "server")
            .add("grant_type", "mobile")
            .toAwait(RxHttpParsers.wrapResponseParser<UserTokenInfoResponse>(typeOf<UserTokenInfoResponse>().javaType))
    }
}
