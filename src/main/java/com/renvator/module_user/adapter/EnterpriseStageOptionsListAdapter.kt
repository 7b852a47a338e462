/*
 * Lists stage names with a selected or unselected icon, allowing several to be marked at once
 * through selectedStages. The caller edits that list and must refresh the adapter itself, since
 * nothing here does.
 */
package com.renvator.module_user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.res.AppResources
import resource.ResourceIds

class EnterpriseStageOptionsListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(AppResources.Layout2.item_option_select) {
    /**
     * 选中的阶段列表
     */
    var selectedStages: MutableList<String> = mutableListOf<String>()

    override fun convert(holder: BaseViewHolder, item: String) {
        val selectedIv = holder.getView<ImageView>(AppResources.Id.iv_selected)
        if (isStageSelected(item)) {
            selectedIv.setImageResource(ResourceIds.Drawable.ic_selected)
        } else {
            selectedIv.setImageResource(ResourceIds.Drawable.ic_unselected)
        }
        holder.setText(AppResources.Id.tv_content, item)
    }

    /**
     * An empty list reports false for every stage, and duplicate entries in selectedStages have no
     * extra effect.
     */
    fun isStageSelected(item: String): Boolean {
        return selectedStages.isNotEmpty() && selectedStages.contains(item)
    }
}
