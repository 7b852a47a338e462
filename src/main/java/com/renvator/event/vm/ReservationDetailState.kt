package com.renvator.event.vm

import android.graphics.Bitmap
import com.renvator.event.data.model.ActivityInfo

/**
 * 预约详情页 UI 状态。
 *
 * @property activityInfo 活动详情信息
 * @property posterBitmap 生成的海报图片
 * @property isGeneratingPoster 是否正在生成海报
 * @property isCancelling 是否正在取消报名
 * @property errorMessage 错误信息
 */
data class ReservationDetailState(
    val activityInfo: ActivityInfo,
    val posterBitmap: Bitmap? = null,
    val isGeneratingPoster: Boolean = false,
    val isCancelling: Boolean = false,
    val errorMessage: String? = null
)
