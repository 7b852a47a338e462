/*
 * Models school-comparison failures as a closed set of throwables and maps each to a user-facing
 * message. Five cases are singletons with a fixed short message, while Unknown carries whatever
 * raw text it was built with.
 */
package com.renvator.school.data.repository

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class SchoolCompareError(message: String? = null) : Throwable(message) {
    @StabilityInferred(parameters = 0)
    data object Network : SchoolCompareError("network")

    @StabilityInferred(parameters = 0)
    data object Forbidden : SchoolCompareError("forbidden")

    @StabilityInferred(parameters = 0)
    data object NotFound : SchoolCompareError("notFound")

    @StabilityInferred(parameters = 0)
    data object PoolFull : SchoolCompareError("poolFull")

    @StabilityInferred(parameters = 0)
    data object Decode : SchoolCompareError("decode")

    /**
     * The raw text also becomes the Throwable message, so the empty default leaves that message
     * empty.
     */
    @StabilityInferred(parameters = 0)
    data class Unknown(val raw: String = "") : SchoolCompareError(raw)

    /**
     * The when is exhaustive over the sealed cases, so any new subclass needs a branch here.
     */
    fun getUserMessage(): String = when (this) {
        is Network -> "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
        is Forbidden -> "\u6682\u65e0\u6743\u9650\u67e5\u770b"
        is NotFound -> "\u5b66\u6821\u4e0d\u5b58\u5728\u6216\u5df2\u4e0b\u67b6"
        is Decode -> "\u6570\u636e\u5f02\u5e38"
        is PoolFull -> "\u6700\u591a\u4ec5\u53ef\u6dfb\u52a05\u4e2a\u5b66\u6821"
        is Unknown -> raw.ifBlank { "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" }
    }
}
