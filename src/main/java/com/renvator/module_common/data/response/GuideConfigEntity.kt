package com.renvator.module_common.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields default to null, so an empty config can be created and filled in field by field.
 */
@Parcelize
data class GuideConfigEntity(
    var userName: String? = null,
    // identity state guide
    var guideIdentityEntity: GuideIdentityEntity? = null,
    // stage study guide
    var guideStageStudyEntity: GuideStageStudyEntity? = null,
    // state study guide and child list
    var guideStageChildInformationEntity: GuideStageChildInformationEntity? = null,
    var guideTopicInterestEntity: GuideTopicInterestEntity? = null
) : Parcelable
