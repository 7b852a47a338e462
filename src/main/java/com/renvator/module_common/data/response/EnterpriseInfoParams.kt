/*
 * Mutable, Serializable holder for enterprise info, a background image and two extra strings, all
 * nullable.
 */
package com.renvator.module_common.data.response

import java.io.Serializable

data class EnterpriseInfoParams(
    var enterpriseInfo: String? = null,
    var backgroundImage: String? = null,
    var extInfo:String? = null,
    var extInfo2:String? = null,
) : Serializable
