/*
 * Width and height strings that PreSignatureInfo.size reads from extInfo.
 */
package com.renvator.module_common.data.file

import androidx.annotation.Keep

@Keep
data class PreExtInfo(
    var width:String?,
    val height:String?
)
