package com.renvator.module_circle_data.pod

import androidx.annotation.Keep
import com.renvator.module_common.data.response.Circle

/**
 * @desc：封装Banner 和 热门圈子列表
 */
@Keep
data class HotCircle(val banners: List<Banner>?, val circles: List<Circle>?)
