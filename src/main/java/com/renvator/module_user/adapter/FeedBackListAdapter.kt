package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AppCommonDictResponse
import app.res.AppResources

class FeedBackListAdapter : BaseQuickAdapter<AppCommonDictResponse, BaseViewHolder>(
    AppResources.Layout2.item_feedback
) {
    /**
     * 选中的字典
     */
    var selectedItem: AppCommonDictResponse? = null

    override fun convert(holder: BaseViewHolder, item: AppCommonDictResponse) {
        val selectedIv = holder.getView<ImageView>(AppResources.Id.iv_selected)
        // Matching is by itemValue, so a different instance with the same value counts as
        // selected.
        if (item.itemValue == selectedItem?.itemValue) {
            setVisible(selectedIv)
        } else {
            setGone(selectedIv)
        }
        holder.setText(AppResources.Id.tv_content, item.itemName)
    }

    /**
     * Every row is redrawn so that the mark moves to the new selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItemAndRefresh(item: AppCommonDictResponse?) {
        this.selectedItem = item
        notifyDataSetChanged()
    }
}
