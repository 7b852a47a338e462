/*
 * Holds one user's profile as an immutable data class; the ids and userProfileStatus are Long, and
 * every other field, including birthday, createTime and the flag-like values, is kept as a raw
 * String.
 */
package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

@Keep
data class LAPersonalInfo(
    val userId: Long,
    val anonymityName: String,
    val anonymityAvatar: String,
    val sex: String,
    val birthday: String,
    val countryId: Long,
    val country: String,
    val cityId: Long,
    val city: String,
    val state: String,
    val stateId: Long,
    val userConfigBit: String,
    val userConfigType: String,
    val realNameStatus: String,
    val operator: String,
    val operatorGroupId: Long,
    val lastModifyNickname: String,
    val userProfileStatus: Long,
    val feature: String,
    val readStage: String,
    val region:String,
    val area:String,
    val certType: String,
    val backgroundImage: String,
    val createTime: String,
    val delFlag: String
)
