package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

/**
 * @Description:action-extra返回
 */
@Keep
data class CoreItemActionExtraResponse(
    // 按钮互动次数
    var actionCount: Int? = 0,
)
