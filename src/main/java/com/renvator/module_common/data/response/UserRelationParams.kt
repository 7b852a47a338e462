/*
 * Holds a related user's profile fields, each nullable and defaulting to null, as a Java
 * Serializable object.
 */
package com.renvator.module_common.data.response

import java.io.Serializable

data class UserRelationParams(
    var avatar: String? = null,
    var birthday: String? = null,
    var userName: String? = null,
    var relationId: String? = null,
    var school: UserSchoolParams? = null,
    var sex: String? = null,
    var stage: String? = null,
) : Serializable
