/*
 * Wraps user-related server endpoints in functions that each build an RxHttp request and return an
 * Await for its parsed result. Most functions use postEncryptJson, either adding fields one at a
 * time or merging a JSON string into the body with addAll, while getUserBadges and
 * getUserRelations send a plain GET. Every function passes RxHttpParsers.wrapResponseParser a java
 * Type built from typeOf, so generic results such as List<UserBadgeInfo> keep their element type
 * for parsing. The object holds no state, so calls may be made in any order, and since nothing
 * here awaits, each caller decides when to await a result.
 */
package com.renvator.module_common.data.repository


import com.blankj.utilcode.util.GsonUtils
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.BasePageExtraListUiState
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.response.SchoolAuthResponse
import com.renvator.module_common.data.response.SchoolAuthStepResponse
import com.renvator.module_common.data.response.UserBadgeInfo
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserFollowPageDTO
import com.renvator.module_common.data.response.UserFollowRelationshipRequest
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.data.response.im.DmConfigResponse
import com.renvator.module_common.util.glide.GsonParamUtil

import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * The opt-in is needed because KType.javaType, used in every function to turn the typeOf result
 * into a reflective Type, is marked ExperimentalStdlibApi.
 */
@OptIn(ExperimentalStdlibApi::class)
object UserRepository {
    /**
     * type goes out as a single body field, and the reply is parsed as a list of dictionary
     * entries.
     */
    fun getCommonDict(type: String?): Await<List<AppCommonDictResponse>> {
        return RxHttp.postEncryptJson("/app/v1/common/dict").add("type", type)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<List<AppCommonDictResponse>>().javaType))
    }

    /**
     * Both coordinates travel as strings in separate lng and lat fields, with longitude taken as
     * the first argument.
     */
    fun getRegionsByCoordinate(lng: String, lat: String): Await<List<UserRegionsResponse>> {
        return RxHttp.postEncryptJson("/app/v1/region/by-coordinate").add("lng", lng).add("lat", lat)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<List<UserRegionsResponse>>().javaType))
    }

    /**
     * This is a GET with no parameters, unlike the encrypted POSTs around it.
     */
    fun getUserBadges(): Await<List<UserBadgeInfo>> {
        return RxHttp.get("/app/v1/user/badge")
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<List<UserBadgeInfo>>().javaType))
    }

    fun getUserRelations(): Await<List<UserRelationsResponse>> {
        return RxHttp.get("/app/v1/user/center/relation")
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<List<UserRelationsResponse>>().javaType))
    }

    /**
     * GsonParamUtil serializes the map, and addAll merges that JSON into the body, so each map key
     * becomes a top-level field.
     */
    fun getUserSchools(paramsMap: Map<String, Any>): Await<List<UserSchoolResponse>> {
        return RxHttp.postEncryptJson("/app/v1/user/center/schools").addAll(GsonParamUtil.toJson(paramsMap))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<List<UserSchoolResponse>>().javaType))
    }

    /**
     * jsonParams is a ready-made JSON string, and the result is typed Any, so no specific payload
     * shape is parsed.
     */
    fun updateInterestLabels(jsonParams: String): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/center/interest/label").addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    fun changeBadge(displayFlag: String?, badgeId: String?): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/badge/change")
            .add("displayFlag", displayFlag).add("badgeId", badgeId)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * This returns CallAwait rather than Await, and its path sits under /message instead of /app.
     * isText is sent as a Boolean field, and the reply parses into DmConfigResponse.
     */
    fun checkDmMessage(toUserId: String?, isText: Boolean): CallAwait<DmConfigResponse> {
        return RxHttp.postEncryptJson("/message/v1/session/check-message")
            .add("toUserId", toUserId).add("isText", isText)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<DmConfigResponse>().javaType))
    }

    /**
     * The params object is serialized with GsonUtils rather than the GsonParamUtil used by
     * getUserSchools and the follow calls, so field naming follows GsonUtils' Gson setup.
     */
    fun sendAuthedSms(params: PhoneSmsParams): Await<Any> {
        return RxHttp.postEncryptJson("/app/mobile/authed/sms").addAll(GsonUtils.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    fun bindPhone(params: BindPhoneParams): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/bind/phone").addAll(GsonUtils.toJson(params))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * userId is placed in the path rather than the body. For example, userId 42 posts to
     * /app/v1/user/center/status/42 with no body fields.
     */
    fun getUserCenterStatus(userId: String): Await<Boolean> {
        return RxHttp.postEncryptJson("/app/v1/user/center/status/$userId")
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Boolean>().javaType))
    }

    /**
     * hasCityList defaults to false, so a bare getUserDetail() still sends hasCityList=false
     * explicitly.
     */
    fun getUserDetail(hasCityList: Boolean = false): Await<UserDetailInfoResponse> {
        return RxHttp.postEncryptJson("/app/v1/user/center/detail").add("hasCityList", hasCityList)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<UserDetailInfoResponse>().javaType))
    }

    /**
     * All three ids default to null and are passed straight through as fields. This function does
     * not check which combination is present.
     */
    fun getSchoolAuthStep(
        schoolId: String? = null,
        relationId: String? = null,
        role: String? = null
    ): Await<SchoolAuthStepResponse> {
        return RxHttp.postEncryptJson("/app/v1/school/auth/step")
            .add("schoolId", schoolId).add("relationId", relationId).add("role", role)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<SchoolAuthStepResponse>().javaType))
    }

    fun getPrivacyConfig(userId: String?): Await<UserPrivacyConfigResponse> {
        return RxHttp.postEncryptJson("/app/v1/user/config/privacy/detail").add("userId", userId)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<UserPrivacyConfigResponse>().javaType))
    }

    fun blockUser(blockedUserId: String): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/block").add("blockedUserId", blockedUserId)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    fun unblockUser(blockedUserId: String): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/unblock").add("blockedUserId", blockedUserId)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * This shares the ModifyUserResultResponse result type with submitSchoolAuth, so both replies
     * parse into the same shape.
     */
    fun editUserCenter(jsonParams: String): Await<ModifyUserResultResponse> {
        return RxHttp.postEncryptJson("/app/v1/user/center/edit").addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<ModifyUserResultResponse>().javaType))
    }

    /** Posts the given JSON body to an arbitrary request path. */
    fun postJson(requestUrl: String, jsonParams: String): Await<Any> {
        // requestUrl goes to postEncryptJson unchanged, so it is resolved the same way as the
        // fixed paths elsewhere in this object.
        return RxHttp.postEncryptJson(requestUrl).addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * The server reply is parsed as a plain String rather than a typed object.
     */
    fun followAction(jsonParams: String): Await<String> {
        return RxHttp.postEncryptJson("/app/v1/user/follow/action").addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<String>().javaType))
    }

    /**
     * This takes the same three optional fields as getSchoolAuthStep and passes them through
     * unchecked.
     */
    fun removeSchool(
        schoolId: String? = null,
        relationId: String? = null,
        role: String? = null
    ): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/center/school/remove")
            .add("schoolId", schoolId).add("relationId", relationId).add("role", role)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * The whole list is added as one relationIds field, not as one field per id.
     */
    fun removeRelations(relationIds: List<String>): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/center/relation/remove").add("relationIds", relationIds)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * This posts to the same /app/v1/school/auth path as submitSchoolAuthDetail. The two functions
     * differ only in the type the reply is parsed into.
     */
    fun submitSchoolAuth(jsonParams: String): Await<ModifyUserResultResponse> {
        return RxHttp.postEncryptJson("/app/v1/school/auth").addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<ModifyUserResultResponse>().javaType))
    }

    fun submitFeedback(feedbackType: String?, content: String?): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/support/feedback")
            .add("feedbackType", feedbackType).add("content", content)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * This is the same endpoint as submitSchoolAuth, with the reply parsed as SchoolAuthResponse
     * instead of ModifyUserResultResponse.
     */
    fun submitSchoolAuthDetail(jsonString: String): Await<SchoolAuthResponse> {
        return RxHttp.postEncryptJson("/app/v1/school/auth").addAll(jsonString)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<SchoolAuthResponse>().javaType))
    }

    fun submitReports(jsonParams: String): Await<Any> {
        return RxHttp.postEncryptJson("/app/v1/user/support/reports").addAll(jsonParams)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Any>().javaType))
    }

    /**
     * GsonParamUtil flattens the page DTO into body fields, and the reply parses into a paged list
     * of OtherUserInfoResponse.
     */
    fun getMyFollows(userFollowPageDTO: UserFollowPageDTO): Await<BasePageExtraListUiState<OtherUserInfoResponse>> {
        return RxHttp.postEncryptJson("/app/v1/user/follow/my-follow")
            .addAll(GsonParamUtil.toJson(userFollowPageDTO))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<BasePageExtraListUiState<OtherUserInfoResponse>>().javaType))
    }

    /**
     * This mirrors getMyFollows with the same DTO serialization and result type, differing only in
     * the path.
     */
    fun getMyFans(userFollowPageDTO: UserFollowPageDTO): Await<BasePageExtraListUiState<OtherUserInfoResponse>> {
        return RxHttp.postEncryptJson("/app/v1/user/follow/my-fans")
            .addAll(GsonParamUtil.toJson(userFollowPageDTO))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<BasePageExtraListUiState<OtherUserInfoResponse>>().javaType))
    }

    /**
     * The request object is flattened into body fields by GsonParamUtil, and the reply is parsed
     * as a String, like followAction.
     */
    fun updateFollowRelationship(request: UserFollowRelationshipRequest): Await<String> {
        return RxHttp.postEncryptJson("/app/v1/user/follow/relationship")
            .addAll(GsonParamUtil.toJson(request))
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<String>().javaType))
    }

    /**
     * schoolId and showFlag are sent as separate fields, and the reply parses as a Boolean.
     */
    fun fetchSchoolLabel(schoolId: String, showFlag: Boolean): Await<Boolean> {
        return RxHttp.postEncryptJson("/app/v1/user/center/school-label")
            .add("schoolId", schoolId).add("showFlag", showFlag)
            .toAwait(RxHttpParsers.wrapResponseParser(typeOf<Boolean>().javaType))
    }
}
