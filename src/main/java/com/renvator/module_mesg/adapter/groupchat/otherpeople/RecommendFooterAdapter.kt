/*
 * Inflates a fixed footer layout for every Unit item, and convert binds nothing, so the row shows
 * only the layout's static content.
 */
package com.renvator.module_mesg.adapter.groupchat.otherpeople

import app.resources2.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendFooterAdapter : BaseQuickAdapter<Unit, BaseViewHolder>(ResourceIds.LayoutIds.item_recommend_footer) {

    override fun convert(holder: BaseViewHolder, item: Unit) = Unit
}
