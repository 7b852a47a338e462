/*
 * Holds a user's profile fields as one serializable value, with every field nullable and
 * defaulting to null, so a caller can fill only the fields it has. Java serialization of an
 * instance succeeds only if the nested relation, area, school and enterprise objects are
 * serializable too.
 */
package com.renvator.module_common.data.response

import java.io.Serializable

/**
 * Because the fields are var, equals and hashCode follow current values, so changing an instance
 * held in a set or map key breaks its lookup.
 */
data class UserInfoParams(
    var modifyType: String? = null,
    var anonymityAvatar: String? = null,
    var anonymityName: String? = null,
    var avatar: String? = null,
    var birthday: String? = null,
    var description: String? =null,
    var feature: String? =null,
    var hasNewcomer: Boolean? = null,
    var userName: String? = null,
    var openLabel: Boolean? = null,
    var readStage: String? = null,
    var relationId: String? = null,
    var relations: List<UserRelationParams?>? = null,
    var sex: String? =null,
    var sexLabel: Boolean? = null,
    var userArea: UserAreaParams? = null,
    var userConfigType: String? = null,
    var userSchool: UserSchoolParams? = null,
    var role: String? = null,
    var enterpriseInfo: EnterpriseInfoParams? = null,
    var backgroundImage: String? = null
) : Serializable
