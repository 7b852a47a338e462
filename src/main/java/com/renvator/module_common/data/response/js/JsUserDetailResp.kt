/*
 * Mutable response pairing an optional access token with optional nested user info.
 */
package com.renvator.module_common.data.response.js

import androidx.annotation.Keep

@Keep
data class JsUserDetailResp(
    var accessToken: String? = null,
    var userInfo: JsUserInfoResp? = null,
)
