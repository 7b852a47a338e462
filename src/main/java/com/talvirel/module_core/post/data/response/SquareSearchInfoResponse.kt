package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep
import com.renvator.module_common.data.response.BasePageResponse

/**
 * 广场搜索数据结构
 */
@Keep
data class SquareSearchInfoResponse<CoreSearchResponse>(
    val banner: SearchBannerInfo? = null,
    val pageResult: BasePageResponse<CoreSearchResponse>? = null,
)
