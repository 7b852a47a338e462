/*
 * Shows identity options and highlights the row whose layout position equals selectedPosition with
 * a 1dp stroke and selectedColor. Every other row gets no stroke and unselectedColor. convert
 * reads selectedPosition only while binding, so the caller must rebind the old and new rows for
 * the highlight to move.
 */
package com.renvator.bujuan.adapter

import bujuan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.data.response.GuideIdentityEntity
import app.util.DensityUtils

class GuideIdentityAdapter:BaseQuickAdapter<GuideIdentityEntity, BaseViewHolder>(R.layout.item_guide_option) {
    /**
     * -1 matches no layout position, so nothing is highlighted at first.
     */
    internal var selectedPosition = -1
    var selectedColor=getColor(R.color.selected_fill)
    var unselectedColor=getColor(R.color.nyx40)
    override fun convert(holder: BaseViewHolder, item: GuideIdentityEntity) {
        val mTvName = holder.getView<ShapeTextView>(R.id.tv_name)
        mTvName.text = item.identityName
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
