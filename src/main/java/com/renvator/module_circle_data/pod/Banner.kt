/*
 * Holds one banner record: image, position order, jump target (type, id, URL, params), status,
 * display time window and create/update audit fields, all nullable. @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.renvator.module_circle_data.pod

import androidx.annotation.Keep

@Keep
data class Banner(
    val id: String?,
    val circleId: String?,
    val positionOrder: Int?,
    val bannerImageUrl: String?,
    val jumpType: Int?,
    val jumpTypeName: String?,
    val jumpTargetId: String?,
    val jumpTargetUrl: String?,
    val jumpTargetParams: Any?,
    val status: String?,
    val statusName: String?,
    val displayStartTime: String?,
    val displayEndTime: String?,
    val createBy: Any?,
    val createTime: String?,
    val updateBy: Any?,
    val updateTime: String?
)
