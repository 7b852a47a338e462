/*
 * Carries a click's type and optional payload; a click counts as valid only when its type is set.
 */
package com.talvirel.module_core.post.event

import androidx.annotation.Keep
import com.talvirel.module_core.post.data.response.CorePostItemResponse

@Keep
class PostClickEvent(val eventType: PostClickType? = null, val data: Any? = null, response: CorePostItemResponse? = null) {

    fun isClickEventValid(): Boolean {
        return eventType != null
    }
}
