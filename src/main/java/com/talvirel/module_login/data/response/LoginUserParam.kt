/*
 * Login request fields with defaults: empty mobile and code, region CN, area +86.
 */
package com.talvirel.module_login.data.response

import androidx.annotation.Keep

@Keep
class LoginUserParam(
    var alitoken: String? = null,
    var mobile: String = "",
    var code: String = "",
    var wxCode: String? = null,
    var region: String = "CN",
    var area: String = "+86"
)
