/*
 * Lists feedback categories for a single choice, marking the row whose itemValue matches the
 * selected item. setSelectedItemAndRefresh updates the choice and rebinds every row.
 */
package com.renvator.module_user.adapter

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AppCommonDictResponse
import app.res.AppResources

class FeedBackListAdapter : BaseQuickAdapter<AppCommonDictResponse, BaseViewHolder>(
    AppResources.Layout2.item_user_feedback_list_type
) {
    /**
     * 选中的字典
     */
    var selectedItem: AppCommonDictResponse? = null

    override fun convert(holder: BaseViewHolder, item: AppCommonDictResponse) {
        val selectedIv = holder.getView<ImageView>(AppResources.Id.feedback_type_icon)
        // Matching is by itemValue, not by instance, so a fresh copy of the same dictionary entry
        // still shows selected; with no selection, only rows whose itemValue is null would match.
        if (item.itemValue == selectedItem?.itemValue) {
            setAllVisible(selectedIv)
        } else {
            setAllGone(selectedIv)
        }
        holder.setText(AppResources.Id.feedback_type_label, item.itemName)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItemAndRefresh(item: AppCommonDictResponse?) {
        this.selectedItem = item
        notifyDataSetChanged()
    }
}
