package com.renvator.school.ui

import com.talvirel.module_core.post.data.response.CorePostItemResponse

internal class RecommendPostKeyProvider2(
    private val items: List<CorePostItemResponse>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The item is read only so an out-of-range index still throws.
        items[index]
        // every recommended post shares one content type
        return "recommend_post_item"
    }
}
