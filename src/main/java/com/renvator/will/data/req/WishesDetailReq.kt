package com.renvator.will.data.req

import androidx.annotation.Keep

/**
 * 获取愿望详情请求
 *
 * @property wishId       原愿望ID
 * @property viewerUserId 观察者用户ID
 */
@Keep
data class WishesDetailReq(
    var wishId: String? = null,
    var viewerUserId: String? = null,
)
