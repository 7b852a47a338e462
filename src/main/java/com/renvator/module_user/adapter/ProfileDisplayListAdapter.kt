/*
 * Lists display styles by label with an icon on the one whose value equals selectedItem;
 * updateSelectedItem swaps in a new value and rebinds the whole list.
 */
package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import app.model.DisplayStyle
import user.R

class ProfileDisplayListAdapter :
    BaseQuickAdapter<DisplayStyle, BaseViewHolder>(R.layout.item_options) {
    var selectedItem: String? = null
    override fun convert(holder: BaseViewHolder, item: DisplayStyle) {
        val iconView = holder.getView<ImageView>(R.id.imgView)
        // Selection is keyed by value rather than by the label the row shows, so callers must pass
        // the style's value.
        if (item.value == selectedItem) iconView.setVisible() else iconView.setGone()
        holder.setText(R.id.tvName, item.label)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedItem: String?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }
}
