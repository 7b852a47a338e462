/*
 * Holds fields for a multi-account check request; each is nullable and defaults to null.
 */
package com.talvirel.module_login.data.response

import androidx.annotation.Keep

@Keep
data class CheckMultiAccountParams(
    var randomStr: String? = null,
    var mobile: String? = null,
    var region: String? = null,
    var area: String? = null,
    var aliToken: String? = null
)
