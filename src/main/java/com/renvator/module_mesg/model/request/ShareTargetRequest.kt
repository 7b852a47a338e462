package com.renvator.module_mesg.model.request

/**
 * 指定目标分享请求参数
 */
data class ShareTargetRequest(
    val keyword: String = "",
    val pageToken: String? = null
)
