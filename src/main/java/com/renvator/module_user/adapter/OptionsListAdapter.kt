/*
 * Shows a list of plain strings with a check icon on the entry equal to selectedItem;
 * updateSelectedItem stores the choice and redraws the rows only when asked.
 */
package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import user.R

class OptionsListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_options) {

    var selectedItem: String? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        val iconView = holder.getView<ImageView>(R.id.imgView)
        // String equality decides the match, so duplicate entries all show the icon, and a null
        // selection marks none.
        if (item == selectedItem) iconView.setVisible()
        else iconView.setGone()
        holder.setText(R.id.tvName, item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedItem: String?, isRefresh: Boolean = false) {
        this.selectedItem = selectedItem
        // With isRefresh false only the field changes, and rows already on screen keep their old
        // icon until they are bound again.
        if (isRefresh)
            notifyDataSetChanged()
    }
}
