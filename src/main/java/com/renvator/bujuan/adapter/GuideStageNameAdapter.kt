/*
 * Lists study stages as plain rows. Each row shows the item's stageName in tv_stage_name and has
 * no selection state or click handling of its own.
 */
package com.renvator.bujuan.adapter

import bujuan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.module_common.data.response.GuideStageStudyEntity

class GuideStageNameAdapter :
    BaseQuickAdapter<GuideStageStudyEntity, BaseViewHolder>(R.layout.item_guide_stage) {
    override fun convert(holder: BaseViewHolder, item: GuideStageStudyEntity) {
        val tvName = holder.getView<ShapeTextView>(R.id.tv_stage_name)
        tvName.text = item.stageName
    }
}
