/*
 * Carries real-name authentication input: a required auth type, with ID number, name and both
 * document photo URLs optional.
 */
package com.renvator.module_user.data.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AuthRealNameParams(
    var authType: String,
    var idCard: String? = null,
    var name: String? = null,
    var docUrl: String? = null,//证件正面照
    var docBackUrl: String? = null, //证件背面照
)
