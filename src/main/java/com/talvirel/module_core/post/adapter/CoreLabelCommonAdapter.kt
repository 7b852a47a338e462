package com.talvirel.module_core.post.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.AppCommonDictResponse

/**
 * Shows each dictionary entry by its itemName alone, one label per row.
 */
class CoreLabelCommonAdapter : BaseQuickAdapter<AppCommonDictResponse, BaseViewHolder>(R.Layout2.item_label_common) {

    override fun convert(holder: BaseViewHolder, item: AppCommonDictResponse) {
        val textView= holder.getView<AppCompatTextView>(R.Id.tv_label_name)
        textView.text=item.itemName
    }


}
