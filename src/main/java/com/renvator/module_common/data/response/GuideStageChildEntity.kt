/*
 * Parcelable child record whose optional stage entity may itself hold further child lists,
 * allowing nesting.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideStageChildEntity(
    // child num
    var childNum: String? = null,
    var userName: String? = null,
    var guideStageStudyEntity: GuideStageStudyEntity? = null
) : Parcelable
