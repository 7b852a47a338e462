/*
 * Holds a post's like, collect and comment counts as raw strings and builds display texts from
 * them each time they are read. Each text getter passes its count and a fixed fallback label to
 * formatCountText, which parses, filters and abbreviates the value.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import java.math.BigDecimal
import java.math.RoundingMode

@Keep
@Parcelize
data class CorePostItemCountResponse(
    /* 点赞数 */
    var likeCount: String? = null,
    /* 收藏数 */
    var collectCount: String? = null,
    /* 评论数 */
    var commentCount: String? = null,
) : Parcelable {

    val likeCountText: String
        get() = formatCountText(likeCount, DEFAULT_LIKE_TEXT)

    val collectCountText: String
        get() = formatCountText(collectCount, DEFAULT_COLLECT_TEXT)

    val commentCountText: String
        get() = formatCountText(commentCount, DEFAULT_COMMENT_TEXT)

    // Counts of ten thousand or more are shown as e.g. "1.2w"; missing or non-positive counts show emptyText
    fun formatCountText(rawValue: String?, emptyText: String): String {
        // Surrounding spaces are trimmed first; blank, non-numeric or out-of-range strings fail
        // toLongOrNull and return the label.
        val normalizedValue = rawValue?.trim()?.toLongOrNull() ?: return emptyText
        if (normalizedValue <= 0) return emptyText

        return if (normalizedValue >= TEN_THOUSAND) {
            // Keeps one decimal, rounded half up: 12345 gives 1.2w, 15500 gives 1.6w and 10000
            // gives 1.0w.
            BigDecimal(normalizedValue)
                .divide(BigDecimal(TEN_THOUSAND), 1, RoundingMode.HALF_UP)
                .toPlainString() + "w"
        } else {
            normalizedValue.toString()
        }
    }

    companion object {
        private const val TEN_THOUSAND = 10000L

        private const val DEFAULT_LIKE_TEXT = "点赞"

        private const val DEFAULT_COLLECT_TEXT = "收藏"

        private const val DEFAULT_COMMENT_TEXT = "评论"
    }
}
