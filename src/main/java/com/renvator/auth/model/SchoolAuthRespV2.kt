package com.renvator.auth.model

// 校园认证响应 V2
public data class SchoolAuthRespV2(
    val schoolId: String?,
    val circleId: String?,
    val relationId: String?,
    val nextStep: String?,   // 认证下一步
    val authResp: Boolean,   // 认证结果
    val failReason: String?  // 认证失败原因
)
