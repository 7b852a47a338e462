/*
 * Holds a parcelable identity type code together with its name.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideIdentityEntity(
    var identityType: Int,
    var identityName: String
) : Parcelable
