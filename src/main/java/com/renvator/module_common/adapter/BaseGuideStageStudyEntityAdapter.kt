/*
 * Shows a list of GuideStageStudyEntity items in the base_item_guide_state layout, with each row
 * displaying only the item's stageName in its tv_name text view.
 */
package com.renvator.module_common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.module_common.data.response.GuideStageStudyEntity
import res.R

class BaseGuideStageStudyEntityAdapter :
    BaseQuickAdapter<GuideStageStudyEntity, BaseViewHolder>(R.layout.base_item_guide_state) {
    override fun convert(holder: BaseViewHolder, item: GuideStageStudyEntity) {
        holder.getView<ShapeTextView>(R.id.tv_name).text = item.stageName
    }
}
