/*
 * Immutable holder for one user's profile fields, with equals, hashCode, copy and toString
 * generated by the data class; only the two anonymity fields accept null, and most other fields
 * are typed Any, so they take any non-null value.
 */
package com.renvator.module_mesg.model.response.comments

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so their names
 * stay usable through reflection.
 */
@Keep
data class MsgPersonal(
    val anonymityAvatar: String?,
    val anonymityName: String?,
    val area: Any,
    val backgroundImage: Any,
    val birthday: Any,
    val certType: String,
    val city: Any,
    val cityId: Any,
    val country: Any,
    val countryId: Any,
    val createTime: Any,
    val delFlag: Any,
    val feature: Any,
    val lastModifyNickname: Any,
    val operator: Any,
    val operatorGroupId: Any,
    val readStage: Any,
    val realNameStatus: Any,
    val region: Any,
    val sex: Any,
    val state: Any,
    val stateId: Any,
    val userConfigBit: Any,
    val userConfigType: Any,
    val userId: Any,
    val userProfileStatus: Any
)
