/*
 * Collects optional fields for a login request in one holder; every property is nullable and
 * defaults to null.
 */
package com.talvirel.module_login.data.response

import androidx.annotation.Keep

@Keep
data class LoginConfigParams(
    var alitoken: String? = null,
    var mobile: String? = null,
    var code: String? = null,
    var wxCode: String? = null,
    var grant_type: String? = null,
    var scope: String? = null,
    var region: String? = null,
    var area: String? = null,
    var username: String? = null,
    var password: String? = null,
    var userType:String?=null
)
