package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import option.PreviewSamples
import user.R

class PrivateMessageRuleListAdapter :
    BaseQuickAdapter<PreviewSamples, BaseViewHolder>(R.layout.item_private_message_rule) {
    var selectedItem: String? = null
    override fun convert(holder: BaseViewHolder, item: PreviewSamples) {
        val iconView = holder.getView<ImageView>(R.id.imgView)
        // Selection is matched on value while the label is shown, so samples sharing a value are
        // all marked.
        if (item.value == selectedItem) iconView.setVisible() else iconView.setGone()
        holder.setText(R.id.tvName, item.label)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedItem: String?) {
        this.selectedItem = selectedItem
        // The whole list is rebound because the previously selected row's position isn't kept.
        notifyDataSetChanged()
    }
}
