package com.renvator.module_common.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 学段选择
 */
@Parcelize
data class GuideStageStudyEntity(
    var stateType: Int,
    var stageName: String,
    var childList: List<GuideStageChildEntity>? = null
) : Parcelable
