package com.renvator.module_circle_data.pod

import androidx.annotation.Keep

/**
 * @desc：圈子查询条件
 */
@Keep
data class CircleCondiction(
    var categoryCode: String = "0",
    var cityIds: List<String> = emptyList(),
    var countryIds: List<String> = emptyList(),
    var curriculumSystem: List<String> = emptyList(),
    var initials: String = "",
    var keyword: String = "",
    var orderType: String = "4",
    var orgScale: List<String> = emptyList(),
    var provinceIds: List<String> = emptyList(),
    var schoolNature: List<String> = emptyList(),
    var schoolStage: List<String> = emptyList(),
    var serviceScope: List<String> = emptyList(),
    var type: String = "0",
    var pageSize: Int = 10,
    var pageToken: String = "",
    var idx: Int = 1
)
