/*
 * Immutable bundle of poster-sharing inputs, including an optional ready-made Bitmap, plus a trace
 * title derived from the chosen poster type.
 */
package com.renvator.module_common.data.response.share

import android.graphics.Bitmap
import androidx.annotation.Keep
import poster.PosterType

@Keep
data class ShareInfoReq(
    val userName: String? = null,
    val avatarUrl: String? = null,
    val wishText: String? = null,
    val targetSchool: String? = null,
    val qrCodeUrl: String? = null,
    val blessCount: Int = 0,
    val isShowBless: Boolean = true,
    val fulfillDate: String? = "还愿时间：2026年X月XX日",
    val posterBitmap: Bitmap? = null,
    val posterType: PosterType = PosterType.DEFAULT_POSTER
) {
    // 1. 埋点值：根据类型返回对应的文案
    val wishTypeTraceTitle: String = when (posterType) {
        // Evaluated once per construction; being a body property, it is left out of equals,
        // hashCode and toString.
        PosterType.BLESS_POSTER -> "许愿海报"
        PosterType.FULFILL_OFFER -> "还愿海报"
        else -> "" // 默认模板返回空字符串
    }
}
