/*
 * Describes a certificate entry whose URL field is an Int, with the type defaulting to "0".
 */
package com.renvator.module_user.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class EducationCertificateResponse  (

    val certificateUrl: Int,
    val certificateName: String,
    val certificateType: String = "0", //证书类型
    )
