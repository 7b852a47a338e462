/*
 * Holds one user record as plain immutable values, with nested personal and enterprise details;
 * most fields, timestamps and flags included, are stored as strings.
 */
package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep

/**
 * The annotation keeps this class and its property names through code shrinking, so any mapping
 * that matches fields by name still lines up. Only personal and enterprise are declared nullable.
 */
@Keep
data class LAUserInfo(
    val userId             : Long,
    val userName           : String,
    val avatar             : String,
    val description        : String,
    val status             : String,
    val userType           : String,
    val accountNo          : Long,
    val password           : String,
    val phone              : String,
    val source             : String,
    val lastModifiedTime   : String,
    val lockFlag           : String,
    val wxOpenid           : String,
    val appleId            : String,
    val passwordExpireFlag : String,
    val lastBindPhoneTime  : String,
    val onlineStatus       : String,
    val passwordChangedFlag: String,
    val email              : String,
    val bootBit            : String,
    val createTime         : String,
    val updateTime         : String,
    val delFlag            : String,
    val personal           : LAPersonalInfo?,
    val enterprise         : LAEnterpriseInfo?,
    val createBy           : Long,
    val relation           : String
)
