/*
 * Adapts a paged response to PagedDataSource, deriving emptiness, more-pages and refresh state
 * from list, hasMore and the requested page token.
 */
package com.renvator.module_common.data.response

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import paging.PagedDataSource

@Keep
@StabilityInferred(parameters = 0)
open class BasePageResponse<T>(
    var pageToken: String? = null,
    var pageTokenStr: String? = null,
    var hasMore: Boolean? = false,
    var list: List<T>? = null
) : PagedDataSource<T>() {

    override val isEmpty: Boolean get() = (list == null || list!!.isEmpty())

    override val isHasMore: Boolean get() = hasMore == true

    /**
     * Gives null when the list's runtime type is not ArrayList.
     */
    override val pageData: ArrayList<T>? get() = if (list is ArrayList<*>) list as ArrayList<T> else null

    /**
     * A null or empty requestPage marks a refresh (first-page) request, so this is true only when
     * that request returned no items.
     */
    override fun isRefreshEmpty(requestPage: String?): Boolean {
        return TextUtils.isEmpty(requestPage) && (list == null || list!!.isEmpty())
    }

    override fun isRefreshPageLoad(requestPage: String?): Boolean {
        return TextUtils.isEmpty(requestPage)
    }

}
