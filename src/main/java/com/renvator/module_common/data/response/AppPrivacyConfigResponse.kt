package com.renvator.module_common.data.response

import androidx.annotation.Keep
import app.model.PreviewSamples

/**
 * Every flag defaults to false, while privateMessage gets PreviewSamples.DEFAULT.code on each
 * construction.
 */
@Keep
data class AppPrivacyConfigResponse(
    var myCollect: Boolean = false,
    var myComment: Boolean = false,
    var myLike: Boolean = false,
    var myFollowList: Boolean = false,
    var myFansList: Boolean = false,
    var mySchool: Boolean = false,
    var myCircle: Boolean = false,
    var privateMessage: String? = PreviewSamples.DEFAULT.code,
)
