package com.renvator.will.data.req

import androidx.annotation.Keep

/**
 * 完成任务请求
 *
 * @property wishId         原愿望ID
 * @property taskType       任务类型
 * @property offerUploadUrl 实现承诺资源链接
 */
@Keep
data class FulfillTaskReq(
    var wishId: String? = null,
    var taskType: String? = null,
    var offerUploadUrl: String? = null,
)
