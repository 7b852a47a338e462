/*
 * Parcelable pairing of an integer state type with an optional stage study entity.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideStageChildInformationEntity(
    var stateType: Int,
    var guideStageStudyEntity: GuideStageStudyEntity? = null
) : Parcelable
