/*
 * Groups quick-entry items under an optional title, with a check for usable content.
 */
package com.renvator.module_common.data.response.home

import androidx.annotation.Keep
import com.blankj.utilcode.util.CollectionUtils

@Keep
data class QuickLinksResp(
    val title:String? = null,
    val data:List<HomeQuickResp>? = null
){
    /**
     * Only true when data is non-null and holds at least one item.
     */
    fun isValid() = CollectionUtils.isNotEmpty(data)
}
