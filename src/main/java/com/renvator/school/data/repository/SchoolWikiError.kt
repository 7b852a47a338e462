/*
 * Classifies repository failures as a sealed Throwable hierarchy, so each case can be carried
 * inside Result.failure or thrown, and turns each case into display text through userMessage.
 */
package com.renvator.school.data.repository

/**
 * SchoolRepository 错误分类
 */
sealed class SchoolWikiError(
    message: String? = null
) : Throwable(message) {
    data object Network : SchoolWikiError("network")
    data object Decode : SchoolWikiError("decode")
    data class Offline(val raw: String) : SchoolWikiError(raw)
    data object Forbidden : SchoolWikiError("forbidden")
    data object NotFound : SchoolWikiError("not_found")
    data class Unknown(val raw: String) : SchoolWikiError(raw)

    /**
     * Offline shows its raw text even when blank, while Unknown falls back to the network message
     * when raw is blank.
     */
    val userMessage: String
        get() = when (this) {
            Network -> "网络异常，请稍后再试"
            Decode -> "数据异常"
            is Offline -> raw
            Forbidden -> "暂无权限查看"
            NotFound -> "学校不存在或已下架"
            is Unknown -> raw.ifBlank { "网络异常，请稍后再试" }
        }
}
