/*
 * Lists preview samples by title and puts an icon on the one whose code equals selectedItem;
 * updateSelectedItem stores the new code and rebinds every row at once.
 */
package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import app.model.PreviewSamples
import app.res.AppResources

class PrivateMessageRuleListAdapter :
    BaseQuickAdapter<PreviewSamples, BaseViewHolder>(AppResources.Layout2.item_private_message_list_type) {
    var selectedItem: String? = null
    override fun convert(holder: BaseViewHolder, item: PreviewSamples) {
        val iconView = holder.getView<ImageView>(AppResources.Id.item_image)
        // The match uses code while the row shows title, so selectedItem must hold a code, not a
        // title.
        if (item.code == selectedItem) iconView.setVisible() else iconView.setGone()
        holder.setText(AppResources.Id.item_text, item.title)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedItem: String?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }
}
