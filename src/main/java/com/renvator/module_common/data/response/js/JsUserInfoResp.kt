/*
 * Mutable holder of four optional user string fields, each defaulting to null when absent.
 */
package com.renvator.module_common.data.response.js

import androidx.annotation.Keep

@Keep
data class JsUserInfoResp(
    var userIdApp: String? = null,
    var identity: String? = null,
    var nickName: String? = null,
    var accountType: String? = null,
)
