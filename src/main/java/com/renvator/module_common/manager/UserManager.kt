/*
 * Keeps the signed-in user's profile in memory and mirrors it as JSON in MMKV under
 * "user_info_key"; the object's init block restores that copy the first time the object is
 * touched. Most getters read the in-memory field and fall back to an empty string, false or null
 * when no user is loaded. setUserInfo is the common write path: it replaces the field and rewrites
 * the cache, and resolveUserInfo picks the personal or enterprise profile out of a detail
 * response. The login flag and country code live in SharedPreferences through SPUtils, while
 * privacy consent, per-user flags and the per-user main-info cache live in MMKV. Logout clears the
 * message queue, the session, the token and the login flag, then posts a login event.
 */
package com.renvator.module_common.manager

import com.google.gson.reflect.TypeToken
import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import app.event.EventBus
import app.event.LoginWxCodeEvent
import app.event.UserInfoUpdatedEvent
import app.kvstore.MmkvUtils
import app.util.Logger
import app.view.ext.hasText
import app.model.AuthStep
import auth.CertType
import app.model.UserStatusHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.renvator.module_common.data.response.CountryCodeInfo
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.data.response.GuideStageStudyEntity
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.DialogServiceLocator
import com.renvator.module_common.util.AppContextHolder
import enums.EnterpriseType
import enums.GuideStage
import enums.IdentityType
import enums.PageState
import enums.UserType
import events.EventBusHelper
import message.Message

object UserManager {
    /**
     * Fixed at 10 and read only through getLimit.
     */
    private const val limit = 10

    /**
     * Null means no user is loaded. Only getUserInfo reloads it from the cache; every other getter
     * reads it as it stands.
     */
    private var userInfo: UserInfoResponse? = null
    /**
     * Filled once by getGuideStages and then reused.
     */
    private val guideStages = mutableListOf<GuideStageStudyEntity>()

    var countryCodeInfo : CountryCodeInfo? = null
    /**
     * Runs on first access of the object, so the cached profile is in memory before any getter
     * reads it.
     */
    init {
        loadUserInfo()
    }

    fun readUserInfoFromCache(): UserInfoResponse? {
        // An empty or missing string leaves userInfo as it is. Because saveUserInfoToCache(null)
        // writes "", a cleared cache reads back as absent and does not overwrite the field.
        val json = MmkvUtils.getString("user_info_key")
        if (!TextUtils.isEmpty(json)) {
            userInfo = GsonUtils.fromJson(json, UserInfoResponse::class.java)
        }
        return userInfo
    }

    /**
     * 更新用户隐私同意
     */
    fun saveUserPrivacy(value: Boolean = false) {
        MmkvUtils.putBoolean("cache_user_privacy_key", value)
    }

    /**
     * 获取用户所属的身份类型
     */
    fun getUserConfigType(): String? {
        return userInfo?.userConfigType
    }

    /**
     * 获取描述
     */
    fun getDescription(): String {
        return userInfo?.description ?: ""
    }

    /**
     * 缓存用户基本信息
     */
    fun cacheMainInfo(info: UserProfileMainInfoResponse?) {
        // The key is null when no user is loaded, and then nothing is cached.
        val key = getMainInfoKey()
        if (key != null) {
            MmkvUtils.putObject(key, info)
        }
    }

    fun getFeature(): String? {
        return userInfo?.feature
    }

    fun setCountryCode(info : CountryCodeInfo? = null) {
        countryCodeInfo = info;
        // A null country code is stored as an empty string; the key is not removed.
        val jsonString: String = if (info == null) {
            ""
        } else {
            GsonUtils.toJson(info)
        }
        SPUtils.getInstance().put("country_code_key",jsonString)
    }

    fun getUserId(): String {
        // The !! is reached only after isEmpty has ruled out null or "", so a missing id comes
        // back as "".
        return if (TextUtils.isEmpty(userInfo?.userId)) "" else userInfo?.userId!!
    }

    fun getUserInfo(): UserInfoResponse? {
        if (userInfo == null) {
            userInfo = readUserInfoFromCache()
        }
        return userInfo
    }

    fun cacheCurrentUserFlag() {
        val userId = userInfo?.userId
        // The raw userId is used as the MMKV key. isUserIdCached and isUserIdCachedNonNull read
        // this same flag.
        if (userId.isNullOrEmpty()) return
        MmkvUtils.putBoolean(userInfo?.userId ?: "", true)
    }

    fun getUserName(): String {
        return userInfo?.userName ?: ""
    }

    /**
     * Persists the change only when a user is loaded. With no argument the status becomes "2".
     */
    fun setStatus(status: String? = "2") {
        userInfo?.status = status
        userInfo?.let { setUserInfo(it) }
    }

    fun getPhone(): String? {
        return userInfo?.phone
    }

    fun getRealNameStatus(): String {
        // A null or empty status reads as the Unauthenticated code.
        return if (TextUtils.isEmpty(userInfo?.realNameStatus)) AuthStep.Unauthenticated.code else userInfo?.realNameStatus!!
    }

    fun updateUserDetail(detail: UserDetailInfoResponse?) {
        // resolveUserInfo has already assigned the field. If it returns null, the cache is written
        // as "" and the user is cleared.
        this.userInfo = resolveUserInfo(detail)
        setUserInfo(this.userInfo)
    }

    fun getRealNameStatusText(): String {
        // Each known status code maps to its label. A null, empty or unknown code gives the
        // Unauthenticated label.
        return if (TextUtils.isEmpty(userInfo?.realNameStatus)) AuthStep.Unauthenticated.label else if (userInfo?.realNameStatus == AuthStep.Unauthenticated.code) AuthStep.Unauthenticated.label else if (userInfo?.realNameStatus == AuthStep.Authenticated.code) AuthStep.Authenticated.label else if (userInfo?.realNameStatus == AuthStep.AuthenticationIng.code) AuthStep.AuthenticationIng.label else AuthStep.Unauthenticated.label
    }

    /**
     * Memory is updated first and then the cache. Calling this with no argument clears both.
     */
    fun setUserInfo(userInfo: UserInfoResponse? = null) {
        this.userInfo = userInfo
        saveUserInfoToCache(userInfo)
    }

    fun getRegion(): String? {
        return userInfo?.region
    }

    /**
     * Parts without text are skipped, and every part after the country adds a leading space. For
     * example, country "A", an empty state and city "C" give "A C", while a missing country with
     * state "B" gives " B".
     */
    fun getFullArea(): String {
        val country = userInfo?.userArea?.country
        val state = userInfo?.userArea?.state
        val city = userInfo?.userArea?.city
        val sb = StringBuilder()
        if (country.hasText()) {
            sb.append(country)
        }
        if (state.hasText()) {
            sb.append(" ").append(state)
        }
        if (city.hasText()) {
            sb.append(" ").append(city)
        }
        return sb.toString()
    }

    fun setLoggedIn(value: Boolean) {
        SPUtils.getInstance().put("user_is_login_key", value)
    }

    fun getUserSchools(): List<UserSchoolResponse>? {
        return userInfo?.userSchool
    }

    fun saveUserInfoToCache(info: UserInfoResponse? = null) {
        // A null profile is saved as "", which readUserInfoFromCache treats as no entry.
        val jsonString = if (info == null) {
            ""
        } else {
            GsonUtils.toJson(info)
        }
        MmkvUtils.putString("user_info_key", jsonString)
    }

    fun getSex(): String {
        // With no user or no sex set, this returns the OTHER value, not an empty string.
        return userInfo?.sex ?: PageState.OTHER.value
    }

    /**
     * Any non-empty value that is neither OTHER nor BOY, such as "x", maps to the GIRL label.
     */
    fun convertSex(sex: String?): String {
        return if (TextUtils.isEmpty(sex)) ""
        else if (PageState.OTHER.value == sex) PageState.OTHER.label
        else if (PageState.BOY.value == sex) PageState.BOY.label
        else PageState.GIRL.label
    }

    /**
     * Same update as updateUserDetail, but it also notifies listeners on two buses:
     * UserInfoUpdatedEvent through EventBusHelper and true on EventBus.userInfoChanged.
     */
    fun onUserDetailUpdated(detail: UserDetailInfoResponse? = null) {
        setUserInfo(resolveUserInfo(detail))
        EventBusHelper.post(UserInfoUpdatedEvent())
        EventBus.userInfoChanged.post(true)
    }


    fun getStatus(): String? {
        return userInfo?.status
    }

    fun getWxOpenid(): String {
        return userInfo?.wxOpenid ?: ""
    }

    fun isDefaultRole(): Boolean {
        // Either field equal to "0" is enough. With no user loaded, both comparisons are false.
        return userInfo?.role == "0" || userInfo?.feature == "0"
    }

    /**
     * Has a side effect: for COMMON or ENTERPRISE it assigns the chosen detail to userInfo. For
     * any other userType the previous userInfo is kept and returned.
     */
    fun resolveUserInfo(detail: UserDetailInfoResponse?): UserInfoResponse? {
        if (detail == null) return null
        if (detail.userDetail == null && detail.enterpriseDetail == null) return null
        if (UserType.COMMON.value == detail.userType) {
            this.userInfo = detail.userDetail
        } else if (UserType.ENTERPRISE.value == detail.userType) {
            this.userInfo = detail.enterpriseDetail
        }
        return this.userInfo
    }

    fun isPhoneBound(): Boolean {
        return userInfo?.hasBindPhone ?: false
    }

    fun hasWxBinding(): Boolean {
        return !TextUtils.isEmpty(userInfo?.wxOpenid)
    }

    fun needNewerGuide(): Boolean {
        // True only when a user is loaded, newFlag is set and the id stored under "newer_guide"
        // differs from the current user id. The `!= true` also treats a null comparison result as
        // "differs".
        return userInfo != null && userInfo!!.newFlag && MmkvUtils.getString("newer_guide")
            .equals(getUserId()) != true
    }

    fun hasOperatorPhone(): Boolean {
        return !TextUtils.isEmpty(userInfo?.operatorPhone)
    }

    /**
     * Applies the same check as hasOperatorPhone.
     */
    fun hasOperatorPhoneBound(): Boolean {
        return !TextUtils.isEmpty(userInfo?.operatorPhone)
    }

    fun isPasswordChanged(): Boolean {
        // Only the exact string "1" counts. Null and any other value give false.
        return "1" == userInfo?.passwordChangedFlag
    }


    fun loadUserInfo() {
        getUserInfo()
    }


    fun isUserIdCached(): Boolean {
        // A user with an empty userId still looks up the key "". isUserIdCachedNonNull returns
        // false in that case instead.
        val info = userInfo ?: return false
        val userId = info.userId ?: return false
        return MmkvUtils.getBoolean(userId, false)
    }

    fun isPrivacyAgreed(): Boolean {
        return MmkvUtils.getBoolean("cache_user_privacy_key", false)
    }

    /**
     * Clears the token and the stored profile but leaves the login flag unchanged.
     */
    fun clearUserInfo() {
        OAuth2Manager.clearToken()
        setUserInfo()
    }

    fun isStatusOne(): Boolean {
        return UserStatusHelper.isStatusOne(getStatus())
    }

    /**
     * Refreshes dialogs and re-initialises chat with the application context before dropping the
     * token and the profile. setUserInfo() clears both the memory and the cache.
     */
    fun clearSession() {
        DialogServiceLocator.refresh()
        ChatServiceProxy.init(AppContextHolder.getApplication())
        OAuth2Manager.clearToken()
        setUserInfo()
        userInfo = null
    }

    fun hasBirthdayLabel(): Boolean {
        return userInfo?.birthdayLabel ?: false
    }

    fun getAccountNo(): String? {
        // An empty account number is turned into null, so callers only need a null check.
        return if (TextUtils.isEmpty(userInfo?.accountNo)) null else userInfo?.accountNo
    }

    fun isStatusTwo(): Boolean {
        return UserStatusHelper.isStatusTwo(getStatus())
    }

    fun getAnonymityAvatar(): String {
        return userInfo?.anonymityAvatar ?: ""
    }


    fun isEnterpriseUser(): Boolean {
        val info = userInfo ?: return false
        return UserType.ENTERPRISE.value == info.userType
    }

    fun getAnonymityName(): String {
        return userInfo?.anonymityName ?: ""
    }

    /**
     * Status "3" on either the personal or the enterprise home page counts as followed.
     */
    fun isFollowed(detailInfo: UserMainDetailInfoResponse?): Boolean {
        if (detailInfo == null) return false
        return detailInfo.userHomePageVO?.followStatus == "3"
                || detailInfo.enterpriseHomePage?.followStatus == "3"
    }

    fun isLoggedIn(): Boolean {
        return SPUtils.getInstance().getBoolean("user_is_login_key", false)
    }

    fun isUserIdCachedNonNull(): Boolean {
        val info = userInfo ?: return false
        val userId = info.userId
        if (userId.isNullOrEmpty()) return false
        return MmkvUtils.getBoolean(userId, false)
    }


    /**
     * Named TypeToken subclass that lets Gson recover the nullable generic type at runtime.
     */
    class UserProfileMainInfoTypeToken : TypeToken<UserProfileMainInfoResponse?>()

    fun getCachedMainInfo(): UserProfileMainInfoResponse? {
        val key = getMainInfoKey()
        if (TextUtils.isEmpty(key)) return null
        /**
         * Reads through the raw MMKV instance, so a missing key gives null and not a default
         * string.
         */
        val json = MmkvUtils.getMmkv().decodeString(key!!, null)
        var result: UserProfileMainInfoResponse? = null
        if (json != null) {
            // Any parse failure is swallowed, and the method then returns null.
            try {
                result = Gson().fromJson(json, UserProfileMainInfoTypeToken().type)
            } catch (_: Exception) {
            }
        }
        return result
    }

    fun hasRelations(): Boolean {
        val list = userInfo?.relations
        return !list.isNullOrEmpty()
    }

    private fun getMainInfoKey(): String? {
        // The key is scoped to the user id, so each account keeps its own main-info entry. It is
        // null when no user is loaded.
        return if (hasUser()) "login_user_main_info_key_${userInfo?.userId}" else null
    }

    fun hasUser(): Boolean {
        return userInfo != null
    }

    fun getCountryCode(): CountryCodeInfo? {
        // Restored from SharedPreferences only while the memory copy is null. A null result leaves
        // it null, so the next call tries again.
        if (countryCodeInfo == null){
            countryCodeInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("country_code_key"),CountryCodeInfo::class.java);
        }
        return countryCodeInfo
    }

    fun needsEnterpriseVerification(): Boolean {
        // True for enterprise accounts that have neither changed their password nor set the
        // per-user flag.
        return isEnterpriseUser() && !isPasswordChanged() && !isUserIdCached()
    }

    fun getCreateTime(): String {
        return userInfo?.createTime ?: ""
    }

    fun isOfficialCert(): Boolean {
        val info = userInfo ?: return false
        // Enterprise accounts never count as officially certified, whatever their certType.
        if (UserType.ENTERPRISE.value == info.userType) return false
        val officialCert = CertType.Official.value
        return officialCert == info.certType
    }

    fun getEnterpriseIntroduction(): EnterpriseIntroductionInfoResponse? {
        return userInfo?.enterpriseIntroductionInfoObj
    }

    fun isOperating(): Boolean {
        return userInfo?.isOperationState() ?: false
    }

    fun getGrossPageItems(): List<GrossPageItemModels>? {
        return userInfo?.enterpriseIntroductionInfoObj?.grossPageItemModels
    }

    fun isStudyAbroadAgency(): Boolean {
        val info = userInfo ?: return false
        // Needs both the enterprise user type and the study-abroad-agency enterprise type.
        return UserType.ENTERPRISE.value == info.userType && info.enterpriseType == EnterpriseType.STUDY_ABROAD_AGENCIES.value
    }

    fun getOperatorFlag(): String? {
        // Returns the flag as text, or null when it is missing.
        return userInfo?.isOperator?.toString()
    }

    fun isPatriarch(): Boolean {
        // Either the PATRIARCH feature or at least one relation is enough.
        return userInfo?.feature == IdentityType.PATRIARCH.value.toString() || (getRelations()?.size ?: 0) > 0
    }


    fun getOperatorIdCard(): String? {
        return userInfo?.operatorIdCard
    }

    fun isNoAuthentication(): Boolean {
        val info = userInfo ?: return false
        // Only COMMON users can be reported as having no authentication.
        if (UserType.COMMON.value != info.userType) return false
        val noAuthentication = CertType.NoAuthentication.value
        return noAuthentication == info.certType
    }

    fun getOperatorName(): String? {
        return userInfo?.operatorName
    }

    fun isStatusThree(): Boolean {
        return UserStatusHelper.isStatusThree(getStatus())
    }

    fun getOperatorPhone(): String? {
        return userInfo?.operatorPhone
    }

    fun isCurrentUser(userId: String?): Boolean {
        // getUserId returns "" when no user is loaded, so isCurrentUser("") is true in that state.
        return getUserId() == userId
    }

    /** Whether the signed-in user and the user of [info] follow each other. */
    fun isFriend(info: UserMainDetailInfoResponse?): Boolean =
        info?.userHomePageVO?.followStatus == follow.FollowStatus.followEachOther.value

    fun getRegions(): List<UserRegionsResponse>? {
        return userInfo?.regions
    }

    fun hasSexLabel(): Boolean {
        return userInfo?.sexLabel ?: false
    }

    fun getCircleId(): String? {
        return userInfo?.circleId
    }

    fun hasAreaLabel(): Boolean {
        return userInfo?.areaLabel ?: false
    }

    fun getRelations(): List<UserRelationsResponse>? {
        return userInfo?.relations
    }

    fun getLimit(): Int {
        return limit
    }

    fun canChangePhone(): Boolean {
        return userInfo?.canChangePhone ?: false
    }

    fun getDisplayAvatar(): String? {
        // getAvatar turns null into "". Without a real avatar, the anonymous avatar is used, and
        // that may itself be "".
        return if (getAvatar().hasText()) userInfo?.avatar else getAnonymityAvatar()
    }

    fun isRealNameVerified(): Boolean {
        return AuthStep.isVerified(userInfo?.realNameStatus)
    }

    fun getDisplayName(): String? {
        // Falls back to the anonymous name when the user name has no text.
        return if (getUserName().hasText()) userInfo?.userName else getAnonymityName()
    }


    fun logout(value: Boolean = false) {
        performLogout(value)
    }

    fun getGuideStages(): List<GuideStageStudyEntity> {
        // Built once, in GuideStage declaration order. The returned list is the shared mutable
        // backing list.
        if (guideStages.isEmpty()) {
            guideStages.addAll(GuideStage.entries.map { GuideStageStudyEntity(it.code, it.label) })
        }
        return guideStages
    }

    /**
     * 获取用户所在地区
     */
    fun getArea(): String? {
        return userInfo?.area
    }

    /**
     * 用户信息重置时的处理
     */
    fun onAccountReset(context: Context) {
        // Clears the session and asks for a fresh login. Unlike performLogout, it leaves the login
        // flag and the message queue untouched.
        clearSession()
        EventBusHelper.post(LoginWxCodeEvent())
    }


    /**
     * 获取用户头像
     */
    fun getAvatar(): String {
        return userInfo?.avatar ?: ""
    }


    /**
     * 退出登录的实现
     */
    fun performLogout(value: Boolean) {
        // The queue is cleared first, so when value is true the only pending message is the one
        // built from 2000 and the phone-binding activity class.
        MessageDispatcher.clearQueue()
        Logger.debugTagged("KafkaU", "logout")
        if (value != false) {
            MessageDispatcher.enqueue(Message.of(2000, PhoneBindingRouter.getActivityClass()))
        }
        clearSession()
        setLoggedIn(false)
        val activity = AppLifecycle.topActivity
        // The cast requires the current top activity to be a ComponentActivity.
        PhoneBindingRouter.stop(activity as ComponentActivity)
        EventBusHelper.post(LoginWxCodeEvent())
        // Flushes analytics as the last step, after the session has been cleared and the login
        // event posted.
        AnalyticsServiceProxy.flush()
    }

    fun getBirthday(): String? {
        return userInfo?.birthday
    }

    fun setUserIdCacheFlag(cacheUserIdKey: String, value: Boolean) {
        // Writes any boolean key. When the key is a user id, it sets the flag that isUserIdCached
        // reads.
        MmkvUtils.putBoolean(cacheUserIdKey, value)
    }


}
