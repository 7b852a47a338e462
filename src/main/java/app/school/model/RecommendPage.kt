/*
 * Wraps one page of recommended items with paging hints; isEmpty reports whether this page holds
 * no items.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class RecommendPage(
    @SerializedName("items") val items: List<RecommendItem> = emptyList(),
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("next_page") val nextPage: Int? = null,
) {
    val isEmpty: Boolean
        get() = items.isEmpty()
}
