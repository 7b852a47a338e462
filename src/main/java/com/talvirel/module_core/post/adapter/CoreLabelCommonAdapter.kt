/*
 * Shows dictionary entries as labels. Each row's text view receives the entry's itemName and
 * nothing else from the entry is used.
 */
package com.talvirel.module_core.post.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.AppCommonDictResponse

class CoreLabelCommonAdapter : BaseQuickAdapter<AppCommonDictResponse, BaseViewHolder>(R.layout.core_label_common_item_content) {

    override fun convert(holder: BaseViewHolder, item: AppCommonDictResponse) {
        val textView= holder.getView<AppCompatTextView>(R.Id.label_text)
        textView.text=item.itemName
    }


}
