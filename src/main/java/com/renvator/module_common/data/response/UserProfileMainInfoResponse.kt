/*
 * Holds one user's profile as read from a server response, with counters kept as numeric strings
 * and three nested JSON payloads kept as raw strings. Three lazy properties parse enterpriseInfo,
 * extInfo and extInfo2 into typed objects on first read and cache the result. The count helpers
 * turn the string counters into Ints, and the has-channel checks report whether a counter is above
 * zero. The role checks compare userType, certType and enterpriseType against values from the
 * enums.
 */
package com.renvator.module_common.data.response

import auth.CertType
import enums.EnterpriseType
import enums.UserType
import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which Gson needs
 * so that field names still match the JSON keys.
 */
@Keep
data class UserProfileMainInfoResponse(
    var userType: Int = 0,
    var userId: String? = null,
    var userName: String? = null,
    var avatar: String? = null,
    var sex: String? = null,
    var age: String? = null,
    var constellation: String? = null,
    var area: String? = null,
    var fansCount: String? = "0",
    var followCount: String? = "0",
    var postCount: String? = "0",
    var commentCount: String? = "0",
    var publicCommentCount: String? = "0",
    var anonymousCommentCount: String? = "0",
    var collectCount: String? = "0",
    var description: String? = null,
    var enableSchool: Boolean = false,
    var userSchoolLabels: List<UserSchoolLabelsResponse>? = null,
    var userRelationSchoolLabels: List<UserSchoolLabelsResponse>? = null,
    var hasFollow: Boolean = false,
    var accountId: String? = null,
    var accountNo: String? = null,
    var awaitingCertSchool: UserSchoolLabelsResponse? = null,
    var userSchoolGroups: List<UserSchoolLabelsResponse>? = null,
    var state: String? = null,
    var followStatus: String? = null,
    var userGroups: List<UserGroupsResponse>? = null,
    var userCircles: List<Circle>? = null,
    var relations: List<UserRelationResponse>? = null,
    var enterpriseType: String? = null,
    var enableCircle: Boolean = false,
    var operatorName: String? = null,
    var operatorIdCard: String? = null,
    var operatorPhone: String? = null,
    var backgroundImage: String? = null,
    var authLabel: Boolean? = false,
    var extInfo: String? = null,
    var extInfo2: String? = null,
    var enterpriseInfo: String? = null,
    val certType: Int? = 0,
    val userBadgeImage: FileSceneInfoResponse? = null,
) {
    /**
     * 企业信息辅助字段
     */
    var enterpriseInfoObj: EnterpriseInfoResponse? = null
        get() {
            // Parses only when nothing is cached and the source string is non-null and non-empty;
            // if Gson throws, the field stays null, so the next read parses again.
            if (field == null && !TextUtils.isEmpty(enterpriseInfo)) {
                try {
                    field = GsonUtils.fromJson(enterpriseInfo, EnterpriseInfoResponse::class.java)
                } catch (e: Exception) {
                }
            }
            return field
        }

    /**
     * 企业介绍辅助字段
     */
    var enterpriseIntroductionInfoObj: EnterpriseIntroductionInfoResponse? = null
        get() {
            if (field == null && !TextUtils.isEmpty(extInfo)) {
                try {
                    field = GsonUtils.fromJson(extInfo, EnterpriseIntroductionInfoResponse::class.java)
                } catch (e: Exception) {
                }
            }
            return field
        }

    /**
     * 学校环境辅助字段
     */
    private var _schoolEnvironmentInfoObj: SchoolEnvironmentResponse? = null
    // Read-only from outside because it has only a getter over the private slot above; it follows
    // the same cache-then-retry rule as the other helpers.
    val schoolEnvironmentInfoObj: SchoolEnvironmentResponse?
        get() {
            if (_schoolEnvironmentInfoObj == null && !TextUtils.isEmpty(extInfo2)) {
                try {
                    _schoolEnvironmentInfoObj = GsonUtils.fromJson(extInfo2, SchoolEnvironmentResponse::class.java)
                } catch (e: Exception) {
                }
            }
            return _schoolEnvironmentInfoObj
        }

    private fun hasPositiveCount(value: String?): Boolean {
        // Null, blank or non-numeric text counts as 0. For example, " 3 " trims to 3 and gives
        // true, "abc" gives 0 and false, and "-2" gives false.
        return (value?.trim()?.toIntOrNull() ?: 0) > 0
    }

    private fun parseCount(value: String?): Int {
        // Same parsing as hasPositiveCount, but it returns the number itself, so negative values
        // pass through unchanged.
        return value?.trim()?.toIntOrNull() ?: 0
    }

    fun getPublicCommentCountValue(): Int = parseCount(publicCommentCount)

    fun getSelfCommentCountValue(): Int = parseCount(commentCount)

    fun hasPublicCommentSubChannel(): Boolean = hasPositiveCount(publicCommentCount)

    fun hasAnonymousCommentChannel(): Boolean = hasPositiveCount(anonymousCommentCount)

    fun hasPublicCommentChannel(): Boolean = hasPositiveCount(publicCommentCount)

    fun hasSelfCommentChannel(): Boolean = hasPositiveCount(commentCount)

    /**
     * 判断是否为官方用户
     * - userType != ENTERPRISE
     * - certType 非空，且值为官方类型
     */
    fun isOfficialAccount(): Boolean {
        return UserType.ENTERPRISE.value != userType &&
                null != certType &&
                CertType.Official.value == certType
    }

    fun isOrganizationUser(): Boolean {
        // enterpriseType is a numeric string; when it is null, the safe call yields null, the
        // comparison fails and the result is false.
        return UserType.ENTERPRISE.value == userType &&
                enterpriseType?.toInt() == EnterpriseType.STUDY_ABROAD_AGENCIES.value
    }

    // Unlike isOrganizationUser, this check ignores enterpriseType and is true for any enterprise
    // subtype.
    fun isEnterpriseUser(): Boolean {
        return UserType.ENTERPRISE.value == userType
    }
}
