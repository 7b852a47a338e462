/*
 * Carries password-change input: new, confirmation and old passwords plus phone, region, area and
 * a random string, all nullable and defaulting to null.
 */
package com.renvator.module_user.data.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ModifyPasswordParams(
    var newPassword: String? = null,
    var confirmPassword: String? = null,
    var oldPassword: String? = null,
    var phone: String? = null,
    var region: String? = null,
    var area: String? = null,
    var randomStr: String? = null
)
