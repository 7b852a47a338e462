/*
 * Shows one text row per comment operation. Delete operations get the danger color and every other
 * type gets the primary color.
 */
package com.talvirel.module_core.post.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.comment.CommentOperationType
import app.comment.CoreCommonActionItem
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.getColor
import theme.ResourceIds

class CoreCommonOperateAdapter : BaseQuickAdapter<CoreCommonActionItem, BaseViewHolder>(R.Layout2.item_comment_operate) {

    /**
     * The color is set in both branches so that a recycled row never keeps a previous item's
     * color.
     */
    override fun convert(holder: BaseViewHolder, item: CoreCommonActionItem) {
        val textView = holder.getView<AppCompatTextView>(R.Id.tv_operate_title)
        textView.text = item.title
        if (item.type == CommentOperationType.DELETE.value) {
            textView.setTextColor(getColor(ResourceIds.Color2.text_danger))
        } else {
            textView.setTextColor(getColor(ResourceIds.Color2.text_primary))
        }
    }


}
