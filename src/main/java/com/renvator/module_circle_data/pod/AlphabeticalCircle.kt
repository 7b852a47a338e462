package com.renvator.module_circle_data.pod

import androidx.annotation.Keep
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle

/**
 * 存储圈子首字母，与当前字母对应的的数据
 *
 */
@Keep
data class AlphabeticalCircle(
    val initials :String,
    val pageResult :BasePageResponse<Circle>
)
