/*
 * Shows study-stage options. The row whose layout position equals selectedPosition gets a 1dp
 * stroke and selectedColor, and every other row gets no stroke and unselectedColor. The highlight
 * moves only when the affected rows are rebound after selectedPosition changes.
 */
package com.renvator.bujuan.adapter

import bujuan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.data.response.GuideStageStudyEntity
import app.util.DensityUtils

class GuideStageStudyEntityAdapter :
    BaseQuickAdapter<GuideStageStudyEntity, BaseViewHolder>(R.layout.item_guide_option) {
    /**
     * Starts at -1, which matches no row, so every option begins unselected.
     */
    var selectedPosition = -1
    /**
     * Both colors are read once, at construction. Changing them later affects only rows bound
     * afterwards.
     */
    var selectedColor = getColor(R.color.selected_fill)
    var unselectedColor = getColor(R.color.nyx40)
    override fun convert(holder: BaseViewHolder, item: GuideStageStudyEntity) {
        val mTvName = holder.getView<ShapeTextView>(R.id.tv_name)
        mTvName.text = item.stageName
        val mDrawableBuilder = mTvName.shapeDrawableBuilder
        if (selectedPosition == holder.layoutPosition) {
            mDrawableBuilder.setStrokeSize(DensityUtils.dp2px(context, 1.0f))
            mDrawableBuilder.solidColor = selectedColor
        } else {
            mDrawableBuilder.setStrokeSize(0)
            mDrawableBuilder.solidColor = unselectedColor
        }
        mDrawableBuilder.intoBackground()
    }
}
