/*
 * Offers a single choice among time display styles, showing a mark only on the row whose value
 * equals selectedTime. setSelectedTimeAndRefresh is the path that both changes the choice and
 * rebinds every row.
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
import app.model.DisplayTimeStyle
import app.res.AppResources

class EstablishmentTimeDisplayListAdapter :
    BaseQuickAdapter<DisplayTimeStyle, BaseViewHolder>(AppResources.Layout2.item_option_select) {
    /**
     * 选中的值
     */
    var selectedTime: String? = null

    override fun convert(holder: BaseViewHolder, item: DisplayTimeStyle) {
        val selectedIv = holder.getView<ImageView>(AppResources.Id.iv_selected)
        // Selection matches item.value, not the label that is shown.
        if (item.value == selectedTime) {
            setAllVisible(selectedIv)
        } else {
            setAllGone(selectedIv)
        }
        holder.setText(AppResources.Id.tv_content, item.label)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedTimeAndRefresh(time: String?) {
        this.selectedTime = time
        notifyDataSetChanged()
    }
}
