package com.renvator.module_circle_data.pod

import app.circle.mapping.CircleContent

/**
 * @desc：圈子内容数据
 */
data class CircleContentResp(
    val pageToken: ULong,
    val hasMore: Boolean,
    val list: List<CircleContent>
)
