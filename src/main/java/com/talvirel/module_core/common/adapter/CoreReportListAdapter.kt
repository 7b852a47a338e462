/*
 * Binds dictionary items as report reasons, showing a selected icon on rows whose itemValue equals
 * the one stored selection. setSelectedItem redraws every row. setSelectedItemWithoutNotify only
 * stores the choice, so rows keep their current icons until they are next bound.
 */
package com.talvirel.module_core.common.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AppCommonDictResponse

class CoreReportListAdapter : BaseQuickAdapter<AppCommonDictResponse, BaseViewHolder>(R.layout.core_item_user_report_list) {

    private var selectedItem: AppCommonDictResponse? = null

    override fun convert(holder: BaseViewHolder, item: AppCommonDictResponse) {
        val selected = holder.getView<ImageView>(R.Id.icon_image)
        // With no selection the right side is null, so any item whose itemValue is null also shows
        // the icon.
        if (item.itemValue == selectedItem?.itemValue) {
            selected.setVisible()
        } else {
            selected.setGone()
        }
        holder.setText(R.id.reason_text, item.itemName)
    }

    fun getSelectedItem(): AppCommonDictResponse? {
        return selectedItem
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItem(selectedItem: AppCommonDictResponse?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }

    fun setSelectedItemWithoutNotify(selectedItem: AppCommonDictResponse?) {
        this.selectedItem = selectedItem

    }
}
