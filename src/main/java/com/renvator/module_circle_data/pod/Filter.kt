package com.renvator.module_circle_data.pod

import androidx.annotation.Keep
import com.renvator.module_common.data.response.AppCommonDictResponse

/**
 * @desc：筛选项数据类
 */
@Keep
data class Filter(
    val key: String?, val name: String?, val desc: String?, val items: List<AppCommonDictResponse>? = null
)
